package androidx.appcompat.widget;

import com.talvalix.ServerListCallback;

/**
 * Runs one of the app's posted actions, selected by b; c is cast to the type that case expects.
 */
public final class v1_2 implements Runnable {
    public final int b;
    public final Object c;

    public v1_2(int i, Object obj) {
        this.b = i;
        this.c = obj;
    }

    @Override
    public final void run() {
        switch (this.b) {
            default:
                ((ServerListCallback) this.c).hostActivity.updateStatus();
                return;
        }
    }
}
