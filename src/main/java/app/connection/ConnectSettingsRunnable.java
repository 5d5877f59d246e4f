/*
 * Relays the config string and the shared one-element cancelled array to an ActivityTask on the
 * activity's UI thread, giving the task mode 0 when action is 0.
 */
package app.connection;

import com.talvalix.ConnectionActivity;

public final class ConnectSettingsRunnable implements Runnable {
    public ConnectSettingsRunnable(ConnectionActivity activity, String config, boolean[] cancelled, int action) {
        this.action = action;
        this.activity = activity;
        this.config = config;
        // The array is kept by reference, so a change made through it is seen by the ConnectWaiter
        // that ConnectionStateRunnable hands the same array.
        this.cancelled = cancelled;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                activity.runOnUiThread(new ActivityTask(activity, config, cancelled, 0));
                return;
            }
            default: {
                // Any action other than 0 posts ActivityTask with mode 2.
                activity.runOnUiThread(new ActivityTask(activity, config, cancelled, 2));
                return;
            }
        }
    }

    public final int action;
    public final ConnectionActivity activity;
    public final String config;
    public final boolean[] cancelled;
}
