/*
 * Worker-thread step that ConnectionStateRunnable starts after it picks the lowest-latency server.
 * It polls the cancelled array, shared with ConnectSettingsRunnable, every half second until its
 * entry is false, then posts a ServerUiUpdater to the UI thread carrying the confirm dialog, its
 * views and the chosen server. In that caller the text view stored as titleView is the dialog's
 * tv_no view.
 */
package app.connection;

import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.talvalix.ConnectionActivity;
import com.talvalix.Models.ServerInit;

public final class ConnectWaiter implements Runnable {
    public ConnectWaiter(ConnectionActivity activity, boolean[] cancelled, CircularProgressIndicator progressIndicator, LinearLayout layout, TextView titleView, androidx.appcompat.app.AlertDialog dialog, TextView yesView, ServerInit server) {
        this.activity = activity;
        this.cancelled = cancelled;
        this.progressIndicator = progressIndicator;
        this.layout = layout;
        this.titleView = titleView;
        this.dialog = dialog;
        this.yesView = yesView;
        this.server = server;
    }

    @Override
    public final void run() {
        // wait as long as the flag stays set
        while (cancelled[0]) {
            try {
                // When no ad key was usable the entry starts false, so the loop is skipped and the
                // update is posted at once.
                Thread.sleep(500L);
            } catch (Exception e) {}
        }
        try {
            // A second Looper.prepare on the same thread throws, and the empty catch ignores it.
            Looper.prepare();
        } catch (Exception e) {}
        // Action 1 of ServerUiUpdater receives the chosen server.
        activity.runOnUiThread(new ServerUiUpdater(activity, progressIndicator, layout, titleView, dialog, yesView, server, 1));
    }

    public final ConnectionActivity activity;
    public final boolean[] cancelled;
    public final CircularProgressIndicator progressIndicator;
    public final LinearLayout layout;
    public final TextView titleView;
    public final androidx.appcompat.app.AlertDialog dialog;
    public final TextView yesView;
    public final ServerInit server;
}
