/*
 * Action-coded task run against ConnectionActivity. Action 0 shows an ad through
 * MainApplication.adManager, 1 calls NotificationHelper.start with the selected server's config
 * and the blocked apps, 2 calls findBestServer, and 3 picks the lowest-latency server and opens a
 * connect dialog; any other value refreshes the view. Action 3 reads the activity's serverList,
 * adKeys, adTunnelEnabled and database fields, writes the static bestServerFound and
 * connectionPending flags, and starts ConnectDelayRunnable, ConnectSettingsRunnable or
 * ConnectWaiter on new threads. Those threads report back through runOnUiThread.
 */
package app.connection;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.remote.AdSettings;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.talvalix.ConnectionActivity;
import com.talvalix.MainApplication;
import com.talvalix.Models.ServerInit;
import com.talvalix.R;
import v2ray.V2RayState;
import notification.NotificationHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class ConnectionStateRunnable implements Runnable {
    public ConnectionStateRunnable(ConnectionActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                MainApplication.adManager.show(activity);
                return;
            }
            case 1: {
                // The start is skipped only when V2RayState.state is something other than
                // disconnected and connectionState is 1; for example, a disconnected state with
                // connectionState 1 still starts it.
                if (V2RayState.state == V2RayState.ConnectionStatus.V2RAY_DISCONNECTED || ConnectionActivity.connectionState != 1) {
                    NotificationHelper.start(activity.getApplicationContext(), "samplevpn", activity.selectedServer.getServer().getConfig(), activity.blockedApps);
                }
                return;
            }
            case 2: {
                ConnectionActivity.findBestServer(activity);
                return;
            }
            case 3: {
                // serverList must hold at least one ServerInit; an empty list or another type
                // throws, and the catch below only logs it.
                ArrayList servers = activity.serverList;
                try {
                    // pick the reachable server with the lowest latency
                    ServerInit best = (ServerInit) servers.get(0);
                    // The first server starts as best and is compared with itself in the loop,
                    // which leaves it unchanged.
                    Iterator iterator = servers.iterator();
                    while (iterator.hasNext()) {
                        ServerInit server = (ServerInit) iterator.next();
                        // A latency of 0 or less counts as unreachable. If the current best is
                        // unreachable, any reachable server replaces it. Example: latencies -1,
                        // 120, 80 give the server with 80.
                        if (server.getLatency() > 0
                                && (server.getLatency() < best.getLatency() || best.getLatency() <= 0)) {
                            best = server;
                        }
                    }
                    // A best latency still at 0 or below means no server was reachable, so nothing
                    // is saved and the toast branch runs.
                    if (best.getLatency() > 0) {
                        activity.saveSelectedServer(best);
                        ConnectionActivity.bestServerFound = false;
                        // adTunnelEnabled picks between connecting at once with a progress-only
                        // dialog and asking the user to confirm first.
                        boolean connectDirectly = activity.adTunnelEnabled;
                        ArrayList adUnitIds = activity.adKeys;
                        AdSettings adSettings = activity.database;
                        if (connectDirectly) {
                            // The connect starts before the dialog is built, so this dialog only
                            // shows progress, and its button row is hidden below.
                            activity.connectVpn();
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                            View view = LayoutInflater.from(activity)
                                    .inflate(R.layout.connection_confirm_layout, null, false);
                            builder.setView(view);
                            ((TextView) view.findViewById(R.id.tv_title))
                                    .setText("Connecting to " + activity.selectedServer.getTitle());
                            View progressView = (CircularProgressIndicator) view.findViewById(R.id.pb);
                            View buttonView = (LinearLayout) view.findViewById(R.id.ll_btn);
                            builder.setCancelable(false);
                            AlertDialog dialog = builder.create();
                            progressView.setVisibility(View.VISIBLE);
                            buttonView.setVisibility(View.GONE);
                            // The dialog is shown only if there is at least one ad key, the stored
                            // ad_type setting equals admob, and the first key is non-empty;
                            // otherwise it is built but not shown here.
                            if (adUnitIds.size() > 0 && adSettings.getSetting("ad_type").equals("admob")) {
                                String adUnitId = (String) adUnitIds.get(0);
                                if (!adUnitId.isEmpty()) {
                                    dialog.show();
                                    // With action 1, the worker waits for connectionState to reach
                                    // 1, then hands the ad load back to the UI thread.
                                    new Thread(new ConnectDelayRunnable(activity, adUnitId, dialog, 1)).start();
                                }
                            }
                        } else {
                            boolean[] cancelled = {false};
                            if (adUnitIds.size() > 0 && adSettings.getSetting("ad_type").equals("admob")) {
                                // adUnitIds is the activity's own adKeys list, so the shuffle
                                // reorders that list, and get(0) then takes a random key.
                                Collections.shuffle(adUnitIds);
                                String adUnitId = (String) adUnitIds.get(0);
                                if (!adUnitId.isEmpty()) {
                                    // Setting the shared entry makes ConnectWaiter wait until it
                                    // is set to false again through the same array; with no usable
                                    // key it stays false and ConnectWaiter moves on at once.
                                    cancelled[0] = true;
                                    ConnectionActivity.connectionPending = true;
                                    new Thread(new ConnectSettingsRunnable(activity, adUnitId, cancelled, 1)).start();
                                }
                            }
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                            View view = LayoutInflater.from(activity)
                                    .inflate(R.layout.connection_confirm_layout, null, false);
                            builder.setView(view);
                            ((TextView) view.findViewById(R.id.tv_title))
                                    .setText("Are you sure to connect to " + best.getTitle());
                            TextView yesView = (TextView) view.findViewById(R.id.tv_yes);
                            TextView noView = (TextView) view.findViewById(R.id.tv_no);
                            CircularProgressIndicator indicator = (CircularProgressIndicator) view.findViewById(R.id.pb);
                            LinearLayout layout = (LinearLayout) view.findViewById(R.id.ll_btn);
                            builder.setCancelable(false);
                            AlertDialog dialog = builder.create();
                            // The dialog opens in its waiting state, with the spinner visible and
                            // the button row hidden, until ConnectWaiter posts ServerUiUpdater.
                            dialog.show();
                            indicator.setVisibility(View.VISIBLE);
                            layout.setVisibility(View.GONE);
                            // ConnectWaiter sleeps in a loop, so it gets its own thread; on the UI
                            // thread it would freeze the dialog it waits to update.
                            new Thread(new ConnectWaiter(activity, cancelled, indicator, layout, noView, dialog, yesView, best)).start();
                        }
                    } else {
                        Toast.makeText(activity, "Please check your internet connection and try again", Toast.LENGTH_SHORT).show();
                        ConnectionActivity.bestServerFound = false;
                    }
                    if (ConnectionActivity.bestServerFound) {
                        activity.findBestButton.setText("Auto Connect is Enabled");
                    } else {
                        activity.findBestButton.setText("Find Best Server");
                    }
                } catch (Exception e) {
                    // Any failure in action 3 is only logged, so no toast or dialog appears and
                    // the button text is not updated.
                    Log.e("ASdadasda", "onCreate: " + e.getMessage());
                }
                return;
            }
            default: {
                activity.updateView();
                return;
            }
        }
    }

    public final int action;
    public final ConnectionActivity activity;

}
