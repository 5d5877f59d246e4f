/*
 * Click handler for the connect dialog that, on a tap, bundles its captured activity, button
 * layout, progress indicator, server and dialog into a ConnectedRunnable with mode 0 and posts it
 * to the activity's UI thread.
 */
package app.connection;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.talvalix.ConnectionActivity;
import com.talvalix.Models.ServerInit;

public final class ConnectClickListener implements View.OnClickListener {
    public ConnectClickListener(ConnectionActivity activity, LinearLayout layout, CircularProgressIndicator progressIndicator, ServerInit server, androidx.appcompat.app.AlertDialog dialog) {
        this.activity = activity;
        this.layout = layout;
        this.progressIndicator = progressIndicator;
        this.server = server;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Clicks arrive on the UI thread, and runOnUiThread runs the task at once when called from
        // there, so ConnectedRunnable runs inside this click.
        activity.runOnUiThread(new ConnectedRunnable(activity, layout, progressIndicator, server, dialog,0));
    }

    public final ConnectionActivity activity;
    public final LinearLayout layout;
    public final CircularProgressIndicator progressIndicator;
    public final ServerInit server;
    public final androidx.appcompat.app.AlertDialog dialog;
}
