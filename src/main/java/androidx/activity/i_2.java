package androidx.activity;

public final class i_2 implements Runnable {
    public final ComponentActivity$a d;
    public final int b;
    public final d.a_2.a_3 c;

    public i_2(ComponentActivity$a componentActivity$a, int i, d.a_2.a_3 a_3) {
        this.d = componentActivity$a;
        this.b = i;
        this.c = a_3;
    }

    @Override
    public final void run() {
        Object obj = c.a;
        androidx.activity.result.g_2 registry = d;
        String key = (String) registry.a.get(b);
        if(key != null) {
            androidx.activity.result.g_2.a_2 callbackAndContract = (androidx.activity.result.g_2.a_2) registry.e.get(key);
            if(callbackAndContract != null) {
                androidx.activity.result.ActivityResultCallback callback = callbackAndContract.a;
                if(callback != null) {
                    if(registry.d.remove(key)) {
                        callback.onActivityResult(obj);
                    }
                    return;
                }
            }
            registry.g.remove(key);
            registry.f.put(key, obj);
        }
    }
}
