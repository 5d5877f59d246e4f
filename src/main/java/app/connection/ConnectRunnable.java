package app.connection;

import androidx.appcompat.app.AlertDialog;

import com.talvalix.ConnectionActivity;
import helpers.AdHelper;

/**
 * Runs off the UI thread for the ad flows; mode picks between posting to the UI thread and loading
 * an ad.
 */
public final class ConnectRunnable implements Runnable {

    public final int mode;
    public final ConnectionActivity activity;
    public final String serverName;
    public final AlertDialog dialog;

    @Override
    public final void run() {
        ConnectionActivity activity = this.activity;
        String serverName = this.serverName;
        AlertDialog dialog = this.dialog;
        
        switch (this.mode) {
        case 0: {
        // Mode 0 only hops back to the UI thread; all UI work happens there.
        activity.runOnUiThread(new AdStepTask(activity, serverName, dialog, 1));
        break;
        }
        
        case 1: {
        AdHelper.loadAd(activity, serverName, new AdShowTask(activity, dialog));
            break;
        }
        
        default: {
        // If the ad load throws, both dialogs are closed so the user is not left behind a
        // non-cancelable dialog.
        try {
            AdHelper.loadAd(activity, serverName, new AdResultTask(1, dialog, activity));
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

    
    public ConnectRunnable(ConnectionActivity ca, String sn, AlertDialog p1, int param2) {
        this.mode = param2;
        this.activity = ca;
        this.serverName = sn;
        this.dialog = p1;
    }

    
}
