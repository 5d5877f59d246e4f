/*
 * Ad callback that takes a loaded interstitial and hands it, with the dialog it was built with, to
 * a DisconnectDialogTask queued on the activity's UI thread. The mode chooses the task variant:
 * mode 0 maps to variant 0 and every other mode to variant 2.
 */
package app.connection;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.talvalix.ConnectionActivity;

import helpers.AdHelper.AdCallback;

public final class AdResultTask implements AdCallback {
    public final int mode;
    public final ConnectionActivity activity;
    public final androidx.appcompat.app.AlertDialog dialog;

    public AdResultTask(int mode, androidx.appcompat.app.AlertDialog dialog, ConnectionActivity activity) {
        this.mode = mode;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onSuccess(Object result) {
        switch (mode) {
            case 0: {
                // The cast throws ClassCastException if the ad helper delivers anything other than
                // an InterstitialAd.
                InterstitialAd ad = (InterstitialAd) result;
                activity.getClass();
                activity.runOnUiThread(new DisconnectDialogTask(activity, ad, dialog, 0));
                return;
            }
            default: {
                InterstitialAd ad = (InterstitialAd) result;
                activity.getClass();
                // Other modes use DisconnectDialogTask with variant 2.
                activity.runOnUiThread(new DisconnectDialogTask(activity, ad, dialog, 2));
                return;
            }
        }

    }


}
