/*
 * Load callback for the first full-screen ad on the splash screen. A loaded ad goes into the
 * static ConnectionActivity.mainInterstitialAd, and a failure sets it to null. Either way it
 * clears firstAdLoading and calls proceed once the second and third flags are also clear.
 */
package app.connection;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.talvalix.ConnectionActivity;
import com.talvalix.SplashActivity;

public final class SplashFirstAdCallback extends InterstitialAdLoadCallback {
    public final SplashActivity activity;

    public SplashFirstAdCallback(SplashActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        ConnectionActivity.mainInterstitialAd = ad;
        // The flag must be cleared before the all-done test, or this callback would always count
        // itself as still pending.
        this.activity.firstAdLoading = false;
        Log.i("FadeMove", "onAdLoaded");
        if (!this.activity.firstAdLoading && !this.activity.secondAdLoading && !this.activity.thirdAdLoading) {
            this.activity.proceed();
        }

    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        this.activity.firstAdLoading = false;
        Log.d("FadeMove", error.toString());
        ConnectionActivity.mainInterstitialAd = null;
        if (!this.activity.firstAdLoading && !this.activity.secondAdLoading && !this.activity.thirdAdLoading) {
            this.activity.proceed();
        }

    }


}
