package helpers;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Loads one interstitial and hands it to the callback; a failed load hands over null, so the
 * waiting dialogs and flags are still released.
 */
public final class AdHelper {

    public interface AdCallback {
        void onSuccess(Object ad);
    }

    public static void loadAd(Context context, String adUnitId, AdCallback callback) {
        InterstitialAd.load(context, adUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                callback.onSuccess(ad);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                callback.onSuccess(null);
            }
        });
    }
}
