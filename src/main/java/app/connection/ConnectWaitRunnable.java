/*
 * Runs on a worker thread and polls the shared one-element cancelled array every 500 ms until its
 * entry is false. It then posts a DialogSetupRunnable to the UI thread with the progress
 * indicator, button layout, text views and dialog it was given. The array is the only state it
 * shares with other code, and the loop only ends once some other code sets the entry to false.
 */
package app.connection;

import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.talvalix.ConnectionActivity;

/**
 * Like ConnectWaiter, but without a server. It waits for the flag to clear, then posts
 * DialogSetupRunnable.
 */
public final class ConnectWaitRunnable implements Runnable {
    public ConnectWaitRunnable(ConnectionActivity activity, boolean[] cancelled, CircularProgressIndicator progressIndicator,LinearLayout layout, TextView titleView, androidx.appcompat.app.AlertDialog dialog, TextView yesView) {
        this.activity = activity;
        this.cancelled = cancelled;
        this.progressIndicator = progressIndicator;
        this.layout = layout;
        this.titleView = titleView;
        this.dialog = dialog;
        this.yesView = yesView;
    }

    @Override
    public final void run() {
        // wait as long as the flag stays set
        while (cancelled[0]) {
            try {
                // An interrupt is caught and ignored, so the loop keeps polling and only the flag
                // can end it.
                Thread.sleep(500L);
            } catch (Exception e) {}
        }
        try {
            // Looper.prepare throws if this thread already has a Looper; the empty catch ignores
            // that, and the loop is never run here.
            Looper.prepare();
        } catch (Exception e) {}
        activity.runOnUiThread(new DialogSetupRunnable(activity, progressIndicator, layout, titleView, dialog, yesView));
    }

    public final ConnectionActivity activity;
    public final boolean[] cancelled;
    public final CircularProgressIndicator progressIndicator;
    public final LinearLayout layout;
    public final TextView titleView;
    public final androidx.appcompat.app.AlertDialog dialog;
    public final TextView yesView;
}
