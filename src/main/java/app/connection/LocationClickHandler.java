/*
 * Reacts to a server picked from the location list and to progress text from AdsManager. onStatus
 * posts ActionRunnable mode 2, which clears serverListThread, when the text is exactly "Done!".
 * onClick dismisses the location snackbar and saves the server, then takes one of two paths. With
 * adTunnelEnabled, it starts the VPN at once behind a progress dialog and loads the ad through
 * ConnectDelayRunnable. Otherwise it may start an ad thread through ConnectSettingsRunnable and
 * shows a confirmation dialog that ConnectionWaiter finishes.
 */
package app.connection;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.talvalix.Adapters.LocationAdapter;
import com.talvalix.ConnectionActivity;
import com.talvalix.Models.ServerInit;
import com.talvalix.R;
import app.remote.AdsManager;

import java.util.Collections;

public final class LocationClickHandler implements LocationAdapter.onLocationClick, AdsManager.ProgressListener {

    public final ConnectionActivity activity;
    @Override
    public final void onStatus(String status) {
        // Only an exact "Done!" matters; any other status is ignored, and a null status would
        // throw here.
        if (status.equals("Done!")) {
            this.activity.runOnUiThread(new ActionRunnable(activity, 2));
        }
    }

    @Override
    public final void onClick(ServerInit server) {
        this.activity.locationSnackbar.dismiss();
        this.activity.saveSelectedServer(server);
        // The tunnel path takes its title from activity.selectedServer, while the confirmation
        // path uses the clicked server directly.
        if (this.activity.adTunnelEnabled) {
            this.activity.connectVpn();
            AlertDialog.Builder builder3 = new AlertDialog.Builder(this.activity);
            View dialogView3 = LayoutInflater.from(this.activity).inflate(R.layout.connection_confirm_layout, null, false);
            builder3.setView(dialogView3);
            TextView txtTitle3 = dialogView3.findViewById(R.id.tv_title);
            txtTitle3.setText("Connecting to " + this.activity.selectedServer.getTitle());
            CircularProgressIndicator pi = dialogView3.findViewById(R.id.pb);
            LinearLayout llBtn = dialogView3.findViewById(R.id.ll_btn);
            builder3.setCancelable(false);
            AlertDialog mainDialog = builder3.create();

            pi.setVisibility(View.VISIBLE);
            llBtn.setVisibility(View.GONE);

            // The tunnel path uses the first key without shuffling. With no keys, another ad type
            // or an empty key, the dialog is built but never shown, and the VPN start above goes
            // on alone.
            if (!this.activity.adKeys.isEmpty() && this.activity.database.getSetting("ad_type").equals("admob")) {
                final String adId = this.activity.adKeys.get(0);
                if (!adId.isEmpty()) {
                    // The try covers showing the dialog and starting the thread. On an exception,
                    // both the progress dialog and any secondaryDialog are dismissed.
                    try {
                        mainDialog.show();
                        Thread connectThread = new Thread(new ConnectDelayRunnable(this.activity, adId, mainDialog, 0));
                        connectThread.start();
                    } catch (Exception failEx) {
                        mainDialog.dismiss();
                        if (this.activity.secondaryDialog != null) {
                            this.activity.secondaryDialog.dismiss();
                        }
                    }
                }
            }
        } else {
            // A one-element array, so ConnectSettingsRunnable (mode 1 here, where the main button
            // uses mode 0) and ConnectionWaiter share one flag. It stays false when no ad is
            // started.
            final boolean[] adPending = {false};

            if (!this.activity.adKeys.isEmpty() && this.activity.database.getSetting("ad_type").equals("admob")) {
                try {
                    // Shuffling makes this path use a random ad key.
                    Collections.shuffle(this.activity.adKeys);
                    final String adId = this.activity.adKeys.get(0);
                    if (!adId.isEmpty()) {
                        adPending[0] = true;
                        ConnectionActivity.connectionPending = true;

                        Thread adThread = new Thread(new ConnectSettingsRunnable(this.activity,adId, adPending, 1));
                        adThread.start();
                    }
                } catch (Exception failEx) {
                    // If picking the key or starting the thread throws, both pending flags are set
                    // back to false before the dialog is built.
                    ConnectionActivity.connectionPending = false;
                    adPending[0] = false;
                }
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            View dialogView = LayoutInflater.from(this.activity).inflate(R.layout.connection_confirm_layout, null, false);
            builder.setView(dialogView);
            TextView txtTitle = dialogView.findViewById(R.id.tv_title);
            txtTitle.setText("Are you sure to connect to " + server.getTitle());
            TextView tvYes = dialogView.findViewById(R.id.tv_yes);
            TextView tvNo = dialogView.findViewById(R.id.tv_no);
            CircularProgressIndicator pi = dialogView.findViewById(R.id.pb);
            LinearLayout llBtn = dialogView.findViewById(R.id.ll_btn);
            builder.setCancelable(false);
            AlertDialog mainDialog = builder.create();

            // The dialog shows at once in a loading state that cannot be cancelled.
            // ConnectionWaiter gets its spinner, button row, buttons, the shared flag and the
            // clicked server on a separate thread.
            mainDialog.show();

            pi.setVisibility(View.VISIBLE);
            llBtn.setVisibility(View.GONE);

            Thread thrEnd = new Thread(new ConnectionWaiter(this.activity, adPending, pi, llBtn, tvNo, mainDialog, tvYes, server));
            thrEnd.start();
        }
    }

    
    public LocationClickHandler(ConnectionActivity activity) {
        this.activity = activity;
    }

    
}
