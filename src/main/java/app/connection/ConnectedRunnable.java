/*
 * Finishes a connect once the user has confirmed. It closes the secondary dialog and swaps the
 * button row for the progress indicator. It then labels the location button with the server title,
 * saves the server, starts the VPN and dismisses lowDialog. Mode 0 puts "Connected to : " before
 * the title; every other mode shows the bare title. It changes views, so it has to run on the UI
 * thread.
 */
package app.connection;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.talvalix.ConnectionActivity;
import com.talvalix.Models.ServerInit;

public final class ConnectedRunnable implements Runnable {

    public final int mode;
    public final ConnectionActivity activity;
    public final LinearLayout llBtn;
    public final CircularProgressIndicator pi;
    public final ServerInit finalServer;
    public final AlertDialog lowDialog;
    @Override
    public final void run() {
        
        switch (this.mode) {
        case 0:
        if (this.activity.secondaryDialog != null) {
            this.activity.secondaryDialog.dismiss();
        }
        
        this.llBtn.setVisibility(View.GONE);
        this.pi.setVisibility(View.VISIBLE);
        this.activity.selectLocationButton.setText("Connected to : " + this.finalServer.getTitle());
        // The server is saved before connectVpn, the same order the connect paths in
        // ConnectClickListener2 and LocationClickHandler use.
        this.activity.saveSelectedServer(this.finalServer);
        this.activity.connectVpn();
        // lowDialog is dismissed only after the connectVpn call returns, so the progress stays
        // visible until the start has been requested.
        this.lowDialog.dismiss();
        break;
        
        default:
        if (this.activity.secondaryDialog != null) {
            this.activity.secondaryDialog.dismiss();
        }
        
        this.llBtn.setVisibility(View.GONE);
        this.pi.setVisibility(View.VISIBLE);
        this.activity.selectLocationButton.setText(this.finalServer.getTitle());
        this.activity.saveSelectedServer(this.finalServer);
        this.activity.connectVpn();
        this.lowDialog.dismiss();
        }
        
    }

    
    public ConnectedRunnable(ConnectionActivity activity, LinearLayout llBtn, CircularProgressIndicator pi, ServerInit finalServer, AlertDialog lowDialog, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.llBtn = llBtn;
        this.pi = pi;
        this.finalServer = finalServer;
        this.lowDialog = lowDialog;
    }

    
}
