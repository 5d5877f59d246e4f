/*
 * Runs one step of the ad flow around a connect or disconnect, picked by mode. Mode 0 is started
 * on a background thread by ConnectClickListener2 and only posts an AdStepTask with mode 1 to the
 * UI thread. Mode 1 loads the ad with an AdShowTask. Other modes load it with an AdResultTask, and
 * if loading throws they dismiss the progress dialog and any secondaryDialog.
 */
package app.connection;

import androidx.appcompat.app.AlertDialog;

import com.talvalix.ConnectionActivity;
import helpers.AdHelper;

public final class ConnectRunnable implements Runnable {

    public final int mode;
    public final ConnectionActivity activity;
    public final String adId;
    public final AlertDialog dialog;

    @Override
    public final void run() {
        switch (this.mode) {
        case 0: {
        activity.runOnUiThread(new AdStepTask(activity, adId, dialog, 1));
        break;
        }
        
        case 1: {
        AdHelper.loadAd(activity, adId, new AdShowTask(activity, dialog));
            break;
        }
        
        default: {
        try {
            AdHelper.loadAd(activity, adId, new AdResultTask(1, dialog, activity));
        } catch (Exception failEx) {
            dialog.dismiss();
            if (activity.secondaryDialog != null) {
                activity.secondaryDialog.dismiss();
            }
        }
        break;
        }
        }
        
    }

    
    public ConnectRunnable(ConnectionActivity activity, String adId, AlertDialog dialog, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.adId = adId;
        this.dialog = dialog;
    }

    
}
