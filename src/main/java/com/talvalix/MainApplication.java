package com.talvalix;

import android.app.Activity;
import android.app.Application;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.remote.AdSettings;

/**
 * Loads the app-open ad when the stored ad type is "admob"; ConnectionActivity's startup dialog
 * waits for it (ConnectionPoller) and shows it through adManager.
 */
public final class MainApplication extends Application implements OnInitializationCompleteListener {
    public static boolean adsEnabled;
    public static boolean initialized;
    public static InterstitialAd activeConnection;
    public static MainApplication adManager;

    @Override
    public void onCreate() {
        super.onCreate();
        adManager = this;
        AdSettings settings = new AdSettings(this);
        settings.open(this);
        adsEnabled = settings.getSetting("ad_type").equals("admob");
        if (adsEnabled) {
            MobileAds.initialize(this, this);
        }
    }

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
        initialized = true;
        AdSettings settings = new AdSettings(this);
        settings.open(this);
        InterstitialAd.load(this, settings.getSetting("AD_OPEN_APP_KEY"), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                activeConnection = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                activeConnection = null;
            }
        });
    }

    /** Shows the loaded app-open ad once. */
    public final void show(Activity activity) {
        if (activeConnection != null) {
            activeConnection.show(activity);
            activeConnection = null;
        }
    }
}
