/*
 * Click listener whose action is picked by the mode given at construction, with target cast to a
 * type that depends on that mode: ConnectionActivity for 0, an AlertDialog for 1,
 * UpdateCheckCallback for 2, and MainActivity for anything else. A target of the wrong type fails
 * with ClassCastException only when clicked. Mode 0 toggles the best-server search through the
 * static bestServerFound flag and the button label. The default mode starts or cancels a
 * notification based on V2RayState.state.
 */
package app.connection;

import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.talvalix.ConnectionActivity;
import com.talvalix.MainActivity;
import com.talvalix.Models.ServerInit;

import v2ray.V2RayState;
import v2ray.V2RayState.ConnectionStatus;
import notification.NotificationHelper;

import java.util.ArrayList;

public final class ClickDispatcher implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public ClickDispatcher(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
        case 0: {
            // Toggles the automatic search for the best server
            ConnectionActivity activity = (ConnectionActivity) target;
            // The button label doubles as the "search running" state, so its text prefix blocks a
            // second start while the search is under way.
            if (activity.findBestButton.getText().toString().startsWith("Searching...")) {
                Toast.makeText(activity, "Please wait until it's done", Toast.LENGTH_SHORT).show();
            } else {
                ArrayList list = activity.serverList;
                // With no servers loaded, this click only starts the download and does not start a
                // search.
                if (list.size() == 0) {
                    Toast.makeText(activity, "Downloading Servers... Please Wait !", Toast.LENGTH_SHORT).show();
                    activity.fetchServerList();
                } else if (ConnectionActivity.bestServerFound) {
                    Toast.makeText(activity, "Auto Connect Turned Off", Toast.LENGTH_SHORT).show();
                    ConnectionActivity.bestServerFound = false;
                    activity.findBestButton.setText("Find Best Server");
                } else {
                    String adType = activity.database.getSetting("ad_type");
                    if (adType.equals("admob")) {
                        InterstitialAd ad = ConnectionActivity.extraInterstitialAd;
                        if (ad != null) {
                            ad.show(activity);
                        }
                    }
                    activity.prepareSearch();
                    ConnectionActivity.bestServerFound = true;
                    activity.findBestButton.setText("Searching...");
                    // Gives every server the same latency of -2 before the delayed step runs, so
                    // none keeps its value from an earlier search.
                    for (int i = 0; i < list.size(); i++) {
                        ((ServerInit) list.get(i)).setLatency(-2);
                    }
                    // The no-argument Handler posts to the calling thread's looper, so the next
                    // step runs 100 ms later on the UI thread.
                    new Handler().postDelayed(new ActionRunnable(activity, 1), 100L);
                }
            }
            break;
        }
        case 1:
            ((androidx.appcompat.app.AlertDialog) target).dismiss();
            break;
        case 2:
            ((UpdateCheckCallback) target).activity.updateDialog.dismiss();
            break;
        default: {
            MainActivity activity = (MainActivity) target;
            // Only the disconnected state starts the notification; any other state goes to the
            // cancel branch.
            if (V2RayState.state == ConnectionStatus.V2RAY_DISCONNECTED) {
                NotificationHelper.start(activity.getApplicationContext(), "Default",
                        activity.configText.getText().toString(), null);
                activity.delayText.setText("connected server delay : measuring...");
                new Handler().postDelayed(new androidx.activity.l_2(9, activity), 1000L);
            } else {
                activity.delayText.setText("connected server delay : wait for connection");
                NotificationHelper.cancel(activity.getApplicationContext());
            }
            break;
        }
        }
    }
}
