/*
 * Handles the main connect button and some dialog buttons, picked by mode. Mode 0 first shows the
 * preloaded interstitial for admob and clears AdsManager.ipInfo. It then branches on whether a
 * server is selected and on the static connectionState. With adTunnelEnabled, the connect or
 * disconnect starts at once behind a progress dialog that cannot be cancelled, and the ad goes to
 * ConnectRunnable or ConnectDelayRunnable. Without it, a confirmation dialog is shown and its
 * buttons are wired to this class, ChoiceClickListener or ConnectWaitRunnable. Mode 1 dismisses
 * the location snackbar, and any other mode dismisses secondaryDialog.
 */
package app.connection;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.talvalix.ConnectionActivity;
import com.talvalix.R;
import app.remote.AdsManager;

import java.util.Collections;

public final class ConnectClickListener2 implements View.OnClickListener {

    public final int mode;
    public final ConnectionActivity activity;
    @Override
    public final void onClick(View v) {
        switch (this.mode) {
        
        case 0:
        switch (activity.database.getSetting("ad_type")) {
        case "admob" :
            // The interstitial is shown only if one has already been loaded. Other ad types go
            // straight on to the connection logic.
            if (ConnectionActivity.mainInterstitialAd != null) {
                ConnectionActivity.mainInterstitialAd.show(activity);
            }
            break;
        }
        AdsManager.ipInfo = "";
        
        // With no server chosen, the click opens the location list instead, whatever the
        // connection state is.
        if (activity.selectedServer == null) {
            activity.showLocationList();
        } else {
            // State 1 leads to the disconnect flow, 3 to the connect flow and 2 to an immediate
            // reset. Any other value does nothing beyond the ad and ipInfo steps above.
            switch (ConnectionActivity.connectionState) {

                case 1:
                    // With the ad tunnel on, the user is not asked to confirm. A progress-only
                    // dialog is built with its buttons hidden, and it cannot be cancelled.
                    if (activity.adTunnelEnabled) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        View dialogView = LayoutInflater.from(activity).inflate(R.layout.connection_confirm_layout, null, false);
                        builder.setView(dialogView);
                        TextView txtTitle = dialogView.findViewById(R.id.tv_title);
                        final CircularProgressIndicator pi = dialogView.findViewById(R.id.pb);
                        final LinearLayout llBtn = dialogView.findViewById(R.id.ll_btn);
                        txtTitle.setText("Disconnecting... ");
                        builder.setCancelable(false);
                        AlertDialog mainDialog = builder.create();

                        pi.setVisibility(View.VISIBLE);
                        llBtn.setVisibility(View.GONE);

                        // The first ad key is used as is, without shuffling; an empty key shows no
                        // dialog and resets the connection at once.
                        if (activity.adKeys.size() > 0) {
                            switch (activity.database.getSetting("ad_type")) {
                            case "admob" :
                                final String adId = activity.adKeys.get(0);
                                if (!adId.isEmpty()) {
                                    mainDialog.show();

                                    // connectionPending is set before the background thread starts
                                    // ConnectRunnable mode 0, which posts an AdStepTask with mode
                                    // 1 back to the UI thread.
                                    ConnectionActivity.connectionPending = true;

                                    Thread connectThread = new Thread(new ConnectRunnable(activity, adId, mainDialog, 0));
                                    connectThread.start();
                                } else {
                                    activity.resetConnection();
                                }
                                break;
                                
                                // Any ad type other than admob resets the connection without
                                // showing an ad.
                                default :
                                activity.resetConnection();
                                
                            }
                        } else {
                            activity.resetConnection();
                        
                        }
                        
                    } else {
                        // Without the ad tunnel, the confirmation dialog is kept in
                        // activity.secondaryDialog. That lets the No button (this class, mode 2)
                        // and the Yes button (ChoiceClickListener, mode 0) dismiss it later.
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        View dialogView = LayoutInflater.from(activity).inflate(R.layout.connection_confirm_layout, null, false);
                        final TextView tvYes = dialogView.findViewById(R.id.tv_yes);
                        final TextView tvNo = dialogView.findViewById(R.id.tv_no);
                        TextView txtTitle = dialogView.findViewById(R.id.tv_title);
                        final CircularProgressIndicator pb = dialogView.findViewById(R.id.pb);
                        final LinearLayout llBtn = dialogView.findViewById(R.id.ll_btn);
                        txtTitle.setText("Are you sure you want to disconnect?");
                        tvYes.setText("Disconnect");
                        pb.setVisibility(View.GONE);
                        tvNo.setOnClickListener(new ConnectClickListener2(activity, 2));
                        
                        // Yes passes the button row and the spinner, so ChoiceClickListener can
                        // swap them before it resets the connection.
                        tvYes.setOnClickListener(new ChoiceClickListener(activity, llBtn, pb, 0));
                        
                        builder.setView(dialogView);
                        activity.secondaryDialog = builder.create();
                        activity.secondaryDialog.show();
                    }
                    break;
                case 3:
                
                if (activity.adTunnelEnabled) {
                        
                        // In the tunnel connect path, the server is saved and connectVpn is called
                        // before any dialog appears, so the VPN start does not wait for the ad.
                        activity.saveSelectedServer(activity.selectedServer);
                        activity.connectVpn();
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        View dialogView = LayoutInflater.from(activity).inflate(R.layout.connection_confirm_layout, null, false);
                        builder.setView(dialogView);
                        TextView txtTitle = dialogView.findViewById(R.id.tv_title);
                        final CircularProgressIndicator pi = dialogView.findViewById(R.id.pb);
                        final LinearLayout llBtn = dialogView.findViewById(R.id.ll_btn);
                        txtTitle.setText("Connecting to " + activity.selectedServer.getTitle());
                        builder.setCancelable(false);
                        AlertDialog mainDialog = builder.create();

                        pi.setVisibility(View.VISIBLE);
                        llBtn.setVisibility(View.GONE);

                        // Unlike the disconnect path, a missing key, another ad type or an empty
                        // key leads to no reset here. The dialog is created but never shown, and
                        // the connection already started goes on alone.
                        if (activity.adKeys.size() > 0) {
                            switch (activity.database.getSetting("ad_type")) {
                            case "admob" :
                                final String adId = activity.adKeys.get(0);
                                if (!adId.isEmpty()) {
                                    mainDialog.show();

                                    
                                    Thread connectThread = new Thread(new ConnectDelayRunnable(activity,  adId, mainDialog, 0));
                                    connectThread.start();
                                    // This break leaves only the inner ad_type switch; the outer
                                    // break after the branch ends the state case.
                                    break;
                                }
                                
                                
                            }
                        }
                        } else {
                        
                        // A one-element array, so ConnectSettingsRunnable and ConnectWaitRunnable
                        // share one mutable flag. It stays false when no usable admob key exists.
                        final boolean[] adPending = {false};
                        
                        if (activity.adKeys.size() > 0) {
                            switch (activity.database.getSetting("ad_type")) {
                            case "admob" :
                                // This path shuffles the keys first, so a random key is used; the
                                // tunnel paths always take the first key.
                                Collections.shuffle(activity.adKeys);
                                final String adId = activity.adKeys.get(0);
                            if (!adId.isEmpty()) {
                                
                                adPending[0] = true;
                                ConnectionActivity.connectionPending = true;
                                
                                Thread adThread = new Thread(new ConnectSettingsRunnable(activity, adId, adPending, 0));
                                adThread.start();
                                
                            }
                            }
                        }
                        
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        View dialogView = LayoutInflater.from(activity).inflate(R.layout.connection_confirm_layout, null, false);
                        builder.setView(dialogView);
                        TextView txtTitle = dialogView.findViewById(R.id.tv_title);
                        final TextView tvYes = dialogView.findViewById(R.id.tv_yes);
                        final TextView tvNo = dialogView.findViewById(R.id.tv_no);
                        final CircularProgressIndicator pi = dialogView.findViewById(R.id.pb);
                        final LinearLayout llBtn = dialogView.findViewById(R.id.ll_btn);
                        txtTitle.setText("Are you sure to connect to " + activity.selectedServer.getTitle());
                        builder.setCancelable(false);
                        AlertDialog mainDialog = builder.create();

                        // The dialog opens in a loading state, with the spinner shown and the
                        // buttons hidden. ConnectWaitRunnable then gets those views, both buttons,
                        // the dialog and adPending on its own thread.
                        mainDialog.show();

                        pi.setVisibility(View.VISIBLE);
                        llBtn.setVisibility(View.GONE);

                        Thread thrEnd = new Thread(new ConnectWaitRunnable(activity, adPending, pi, llBtn, tvNo, mainDialog, tvYes));
                        thrEnd.start();
                    }
                    break;
                
                case 2:
                    // State 2 resets at once, with no dialog and no ad.
                    activity.resetConnection();
                    break;

                    default:
                    break;
            }
        }
        break;
        
        case 1:
        // Mode 1 only dismisses the location snackbar.
        this.activity.locationSnackbar.dismiss();
        break;
        
        default:
        // This branch serves the No button wired above with mode 2. The null check covers a click
        // that comes before any dialog was stored.
        if (this.activity.secondaryDialog != null) {
            this.activity.secondaryDialog.dismiss();
        }
        break;
        
     
        }
    }

    
    public ConnectClickListener2(ConnectionActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    
}
