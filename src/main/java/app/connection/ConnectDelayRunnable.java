/*
 * Background step of the connect flow, chosen by action. Actions 0 and 1 poll the shared static
 * ConnectionActivity.connectionState once a second until it equals 1, wait two more seconds, set
 * the static connectionPending flag, then post the next step to the UI thread. Action 0 posts
 * ConnectRunnable with mode 1, and action 1 posts this class again with action 2. Any other action
 * calls AdHelper.loadAd with config and an AdShowTask that holds the dialog.
 */
package app.connection;

import helpers.AdHelper;
import com.talvalix.ConnectionActivity;

public final class ConnectDelayRunnable implements Runnable {
    public ConnectDelayRunnable(ConnectionActivity activity, String config, androidx.appcompat.app.AlertDialog dialog, int action) {
        this.action = action;
        this.activity = activity;
        this.config = config;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                // This loop blocks the calling thread until the state changes, so actions 0 and 1
                // must run on a worker thread, as ConnectionStateRunnable does when it starts this
                // class with action 1.
                while (ConnectionActivity.connectionState != 1) {
                    try {
                        Thread.sleep(1000L);
                    } catch (Exception e) {}
                }
                try {
                    Thread.sleep(2000L);
                } catch (Exception e) {}
                ConnectionActivity.connectionPending = true;
                activity.runOnUiThread(new ConnectRunnable(activity, config, dialog, 1));
                return;
            }
            case 1: {
                while (ConnectionActivity.connectionState != 1) {
                    try {
                        Thread.sleep(1000L);
                    } catch (Exception e) {}
                }
                try {
                    Thread.sleep(2000L);
                } catch (Exception e) {}
                ConnectionActivity.connectionPending = true;
                // Action 2 falls through to the default branch, so the AdHelper.loadAd call
                // happens on the UI thread, not on this worker.
                activity.runOnUiThread(new ConnectDelayRunnable(activity, config, dialog, 2));
                return;
            }
            default: {
                AdHelper.loadAd(activity, config, new AdShowTask(activity, dialog));
                return;
            }
        }
    }

    public final int action;
    public final ConnectionActivity activity;
    public final String config;
    public final androidx.appcompat.app.AlertDialog dialog;
}
