package androidx.appcompat.widget;

import com.talvalix.ServerListCallback;

/**
 * Runs one of the app's posted actions, selected by mode; target is cast to the type that case
 * expects.
 */
public final class v1_2 implements Runnable {
    public final int mode;
    public final Object target;

    public v1_2(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            default:
                ((ServerListCallback) this.target).hostActivity.updateStatus();
                return;
        }
    }
}
