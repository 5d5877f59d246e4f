package app.connection;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.talvalix.ConnectionActivity;

import helpers.AdHelper.AdCallback;

/**
 * Receives a loaded interstitial and shows it on the UI thread; mode 0 and other modes use
 * the same display task.
 */
public final class ConnectionAdCallback implements AdCallback {
    public final int mode;
    public final ConnectionActivity activity;
    public final boolean[] flags;

    public ConnectionAdCallback(ConnectionActivity activity, boolean[] flags, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.flags = flags;
    }

    @Override
    public final void onSuccess(Object result) {
        switch (mode) {
            case 0: {
                // The result must be an InterstitialAd, otherwise the cast throws.
                InterstitialAd ad = (InterstitialAd) result;
                activity.getClass();
                // Showing an ad touches views, so it is posted to the UI thread together with the
                // shared flags.
                activity.runOnUiThread(new AdStepTask(activity, ad, flags, 2));
                return;
            }
            default: {
                InterstitialAd ad = (InterstitialAd) result;
                activity.getClass();
                // Other modes also show the ad through AdStepTask with variant 2.
                activity.runOnUiThread(new AdStepTask(activity, ad, flags, 2));
                return;
            }
        }

    }


}
