/*
 * Background loop that waits for MainApplication to report an active connection, checking once a
 * second for at most the given number of attempts. When the connection appears, it posts a
 * ConnectionStateRunnable in mode 0 to the UI thread. Whether or not the connection appeared, it
 * then posts a task for the dialog.
 */
package app.connection;

import com.talvalix.ConnectionActivity;
import com.talvalix.MainApplication;

import java.util.Objects;

public final class ConnectionPoller implements Runnable {
    public final int attempts;
    public final androidx.appcompat.app.AlertDialog dialog;
    public final ConnectionActivity activity;

    public ConnectionPoller(int attempts, androidx.appcompat.app.AlertDialog dialog, ConnectionActivity activity) {
        this.activity = activity;
        this.attempts = attempts;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        activity.getClass();
        int attempted = 0;

        // Poll once a second until the connection is up or the attempts run out.
        while (true) {
            // Each attempt sleeps before it checks, so 3 attempts means at most about three
            // seconds of waiting, and 0 or fewer skips the wait entirely.
            if (attempted < this.attempts) {
                try {
                    Thread.sleep(1000L);
                } catch (Exception ignored) {
                }

                if (MainApplication.initialized) {
                    try {
                        if (MainApplication.activeConnection != null) {
                            activity.runOnUiThread(new ConnectionStateRunnable(activity, 0));
                            break;
                        }
                    } catch (Exception ignored) {
                    }
                }
            } else {
                break;
            }

            ++attempted;
        }

        Objects.requireNonNull(dialog);
        activity.runOnUiThread(new androidx.activity.d_2(5, dialog));
    }
}
