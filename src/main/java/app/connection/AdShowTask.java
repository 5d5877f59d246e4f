/*
 * Ad callback that passes a loaded interstitial and its dialog to DisconnectDialogTask variant 1
 * on the UI thread; unlike AdResultTask it has no mode and always uses variant 1.
 */
package app.connection;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.talvalix.ConnectionActivity;

import helpers.AdHelper.AdCallback;

public final class AdShowTask implements AdCallback {
    public final ConnectionActivity activity;
    public final androidx.appcompat.app.AlertDialog dialog;

    public AdShowTask(ConnectionActivity activity, androidx.appcompat.app.AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onSuccess(Object result) {
        InterstitialAd ad = (InterstitialAd) result;
        activity.getClass();
        activity.runOnUiThread(new DisconnectDialogTask(activity, ad, this.dialog, 1));
    }


}
