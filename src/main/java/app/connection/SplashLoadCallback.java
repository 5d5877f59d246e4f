/*
 * Decides how the splash screen continues once the readiness check returns. Any V2Ray state other
 * than disconnected goes straight to proceed. When disconnected, the ad_type setting decides:
 * "off" sets adState to 3, any type other than "admob" proceeds, and "admob" starts loads for each
 * configured full-screen ad not already cached. A false result or an error retries one second
 * later.
 */
package app.connection;

import android.os.Handler;


import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.talvalix.ConnectionActivity;
import com.talvalix.SplashActivity;

import java.util.Objects;

import v2ray.V2RayState;
import app.remote.AdsManager.AdsCallback;

public final class SplashLoadCallback implements AdsCallback {
    public final SplashActivity activity;

    public SplashLoadCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        boolean ready = (Boolean) result;
        if (ready) {
            if (V2RayState.state == V2RayState.ConnectionStatus.V2RAY_DISCONNECTED) {
                String adType = activity.settings.getSetting("ad_type");
                // requireNonNull throws NullPointerException if the setting is missing, before any
                // branch is taken.
                Objects.requireNonNull(adType);
                if (!adType.equals("off")) {
                    if (!adType.equals("admob")) {
                        activity.proceed();
                    } else {
                        // Preload up to three full-screen ads that are not cached yet.
                        String firstKey = activity.settings.getSetting("AD_FULL_SCREEN_KEY");
                        String secondKey = activity.settings.getSetting("AD_FULL_SCREEN_KEY2");
                        String thirdKey = activity.settings.getSetting("AD_FULL_SCREEN_KEY3");
                        // Each slot loads only when its key is non-empty and its static ad is
                        // null. Its flag is raised before the load starts, so the all-done test in
                        // the other ad callbacks counts it as pending.
                        if (!firstKey.isEmpty() && ConnectionActivity.mainInterstitialAd == null) {
                            AdRequest firstRequest = (new AdRequest.Builder()).build();
                            activity.firstAdLoading = true;
                            InterstitialAd.load(activity, firstKey, firstRequest, new SplashFirstAdCallback(activity));
                        }

                        if (!secondKey.isEmpty() && ConnectionActivity.locationInterstitialAd == null) {
                            AdRequest secondRequest = (new AdRequest.Builder()).build();
                            activity.secondAdLoading = true;
                            InterstitialAd.load(activity, secondKey, secondRequest, new SplashSecondAdCallback(activity));
                        }

                        if (!thirdKey.isEmpty() && ConnectionActivity.extraInterstitialAd == null) {
                            AdRequest thirdRequest = (new AdRequest.Builder()).build();
                            activity.thirdAdLoading = true;
                            InterstitialAd.load(activity, thirdKey, thirdRequest, new SplashThirdAdCallback(activity));
                        }
                    }
                } else {
                    ConnectionActivity.adState = 3;
                    activity.checkReady();
                }

                // This runs for every ad type after the branches above. In the admob branch, if no
                // load was started, no ad callback will call proceed, and this call is the next
                // step.
                activity.checkReady();
            } else {
                this.activity.proceed();
            }
        } else {
            (new Handler()).postDelayed(new androidx.activity.d_2(7, this), 1000L);
        }

    }

    @Override
    public final void onError(String message) {
        (new Handler()).postDelayed(new androidx.activity.d_2(7, this), 1000L);
    }


}
