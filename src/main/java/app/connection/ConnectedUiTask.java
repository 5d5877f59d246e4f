/*
 * Moves the connection dialog into its connected state. It closes any secondary dialog held by the
 * activity, swaps the button row for the progress indicator and labels the location button with
 * the selected server's title. It then saves that server, starts the VPN and finally dismisses the
 * dialog it was given.
 */
package app.connection;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.talvalix.ConnectionActivity;

public final class ConnectedUiTask implements Runnable {
    public final ConnectionActivity activity;
    public final LinearLayout layout;
    public final CircularProgressIndicator indicator;
    public final androidx.appcompat.app.AlertDialog dialog;

    public ConnectedUiTask(ConnectionActivity activity, LinearLayout layout,
            CircularProgressIndicator indicator, androidx.appcompat.app.AlertDialog dialog) {
        this.activity = activity;
        this.layout = layout;
        this.indicator = indicator;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        // secondaryDialog stays null when no confirmation dialog was opened, hence the check.
        androidx.appcompat.app.AlertDialog secondaryDialog = activity.secondaryDialog;
        if (secondaryDialog != null) {
            secondaryDialog.dismiss();
        }
        layout.setVisibility(View.GONE);
        indicator.setVisibility(View.VISIBLE);
        activity.selectLocationButton.setText("Connected to : " + activity.selectedServer.getTitle());
        activity.saveSelectedServer(activity.selectedServer);
        activity.connectVpn();
        dialog.dismiss();
    }
}
