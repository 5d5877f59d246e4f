/*
 * Runs off the UI thread and polls flags[0] every 500 ms until it is false, then posts
 * ServerUiUpdater in mode 0 to replace the progress indicator with the server controls. The loop
 * has no limit. It ends only when code holding the same array, such as ResetFlagsTask, clears
 * flags[0].
 */
package app.connection;

import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.talvalix.ConnectionActivity;
import com.talvalix.Models.ServerInit;

public final class ConnectionWaiter implements Runnable {
    public final CircularProgressIndicator progress;
    public final LinearLayout layout;
    public final TextView statusText;
    public final androidx.appcompat.app.AlertDialog dialog;
    public final TextView header;
    public final ServerInit serverInit;
    public final boolean[] flags;
    public final ConnectionActivity activity;

    public ConnectionWaiter(ConnectionActivity activity, boolean[] flags, CircularProgressIndicator progress, LinearLayout layout, TextView statusText, androidx.appcompat.app.AlertDialog dialog, TextView header, ServerInit serverInit) {
        this.activity = activity;
        this.flags = flags;
        this.progress = progress;
        this.layout = layout;
        this.statusText = statusText;
        this.dialog = dialog;
        this.header = header;
        this.serverInit = serverInit;
    }

    @Override
    public final void run() {
        activity.getClass();

        // Wait until the busy flag clears, then show the server controls.
        while (true) {
            boolean busy = this.flags[0];
            if (!busy) {
                try {
                    // Looper.prepare throws if this thread already has a Looper; the catch lets
                    // such a thread go on to the post.
                    Looper.prepare();
                } catch (Exception ignored) {
                }

                // statusText goes into ServerUiUpdater's cancel slot and header into its retry
                // slot.
                activity.runOnUiThread(new ServerUiUpdater(activity, progress, layout, statusText, dialog, header, serverInit, 0));
                return;
            }

            try {
                Thread.sleep(500L);
            } catch (Exception ignored) {
            }
        }
    }

}
