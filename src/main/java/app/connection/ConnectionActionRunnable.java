/*
 * Dispatches a UI refresh on the activity: action 1 calls updateStatus, while 0 and any other
 * value call updateView.
 */
package app.connection;

import com.talvalix.ConnectionActivity;

public final class ConnectionActionRunnable implements Runnable {
    public ConnectionActionRunnable(ConnectionActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Case 0 and the default branch make the same call, so only action 1 changes what runs.
        switch (action) {
            case 0: {
                activity.updateView();
                return;
            }
            case 1: {
                activity.updateStatus();
                return;
            }
            default: {
                activity.updateView();
                return;
            }
        }
    }

    public final int action;
    public final ConnectionActivity activity;
}
