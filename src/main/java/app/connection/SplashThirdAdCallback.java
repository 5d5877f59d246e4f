/*
 * Load callback for the third full-screen ad on the splash screen. A loaded ad is kept in the
 * static ConnectionActivity.extraInterstitialAd, and a failure sets it to null. Either path clears
 * thirdAdLoading and calls proceed only if all three loading flags are clear.
 */
package app.connection;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.talvalix.ConnectionActivity;
import com.talvalix.SplashActivity;

public final class SplashThirdAdCallback extends InterstitialAdLoadCallback {
    public final SplashActivity activity;

    public SplashThirdAdCallback(SplashActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        this.activity.thirdAdLoading = false;
        ConnectionActivity.extraInterstitialAd = ad;
        Log.i("FadeMove", "onAdLoaded");
        if (!this.activity.firstAdLoading && !this.activity.secondAdLoading && !this.activity.thirdAdLoading) {
            this.activity.proceed();
        }

    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        // The failure path clears the flag as well, so a failed load does not hold up the splash
        // any more than a loaded one.
        this.activity.thirdAdLoading = false;
        Log.d("FadeMove", error.toString());
        ConnectionActivity.extraInterstitialAd = null;
        if (!this.activity.firstAdLoading && !this.activity.secondAdLoading && !this.activity.thirdAdLoading) {
            this.activity.proceed();
        }

    }


}
