package app.connection;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.talvalix.ConnectionActivity;
import com.talvalix.Models.ServerInit;

/**
 * Hands the connect step to the UI thread, since ConnectedRunnable changes views and may be
 * started from off that thread.
 */
public final class ServerConnectListener implements View.OnClickListener {
    public final ConnectionActivity activity;
    public final LinearLayout layout;
    public final CircularProgressIndicator indicator;
    public final ServerInit server;
    public final androidx.appcompat.app.AlertDialog dialog;

    public ServerConnectListener(ConnectionActivity activity, LinearLayout layout,
            CircularProgressIndicator indicator, ServerInit server,
            androidx.appcompat.app.AlertDialog dialog) {
        this.activity = activity;
        this.layout = layout;
        this.indicator = indicator;
        this.server = server;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // ConnectedRunnable is given only the values captured at construction.
        activity.runOnUiThread(new ConnectedRunnable(activity, layout, indicator, server, dialog, 1));
    }
}
