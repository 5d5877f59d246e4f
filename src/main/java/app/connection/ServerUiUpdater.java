/*
 * Hides the progress indicator, shows the server layout and attaches click handlers to two text
 * views. Mode 0 attaches ClickActionListener(1, dialog) and ServerConnectListener. Any other mode
 * attaches DialogDismissListener and ConnectClickListener, built from the same activity, layout,
 * progress, server and dialog.
 */
package app.connection;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.talvalix.ConnectionActivity;
import com.talvalix.Models.ServerInit;

import ui.ClickActionListener;

public final class ServerUiUpdater implements Runnable {
    public final int mode;
    public final ConnectionActivity activity;
    public final CircularProgressIndicator progress;
    public final LinearLayout layout;
    /**
     * Receives the cancel handler; ConnectionWaiter passes its statusText here.
     */
    public final TextView cancelView;
    public final androidx.appcompat.app.AlertDialog dialog;
    /**
     * Receives the retry handler; ConnectionWaiter passes its header here.
     */
    public final TextView retryView;
    public final ServerInit serverInit;

    public ServerUiUpdater(ConnectionActivity activity, CircularProgressIndicator progress, LinearLayout layout, TextView cancelView, androidx.appcompat.app.AlertDialog dialog, TextView retryView, ServerInit serverInit, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.progress = progress;
        this.layout = layout;
        this.cancelView = cancelView;
        this.dialog = dialog;
        this.retryView = retryView;
        this.serverInit = serverInit;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                activity.getClass();
                // Views may only be touched from the main thread, so this task has to run there,
                // as ConnectionWaiter arranges with runOnUiThread.
                progress.setVisibility(View.GONE);
                layout.setVisibility(View.VISIBLE);
                cancelView.setOnClickListener(new ClickActionListener(1, dialog));
                retryView.setOnClickListener(new ServerConnectListener(activity, layout, progress, serverInit, dialog));
                return;
            }
            default: {
                activity.getClass();
                progress.setVisibility(View.GONE);
                layout.setVisibility(View.VISIBLE);
                cancelView.setOnClickListener(new DialogDismissListener(activity, dialog));
                retryView.setOnClickListener(new ConnectClickListener(activity, layout, progress, serverInit, dialog));
                return;
            }
        }

    }


}
