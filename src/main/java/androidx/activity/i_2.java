package androidx.activity;

public final class i_2 implements Runnable {
    public final ComponentActivity$a registry;
    public final int requestCode;
    public final d.a_2.a_3 synchronousResult;

    public i_2(ComponentActivity$a registry, int requestCode, d.a_2.a_3 synchronousResult) {
        this.registry = registry;
        this.requestCode = requestCode;
        this.synchronousResult = synchronousResult;
    }

    @Override
    public final void run() {
        Object obj = synchronousResult.a;
        String key = (String) registry.a.get(requestCode);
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
