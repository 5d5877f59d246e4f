package app.connection;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.talvalix.ConnectionActivity;

import helpers.AdHelper;

/**
 * Runs one of the app's ad steps on the UI thread, selected by mode. Mode 1 loads the disconnect
 * ad, which then asks to confirm the disconnect; mode 2 shows a loaded ad and releases the flags.
 */
public final class AdStepTask implements Runnable {
    public final int mode;
    public final Object activity;
    public final Object ad;
    public final Object target;

    public AdStepTask(Object activity, Object ad, Object target, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.ad = ad;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 1: {
                ConnectionActivity activity = (ConnectionActivity) this.activity;
                AdHelper.loadAd(activity, (String) this.ad, new AdResultTask(0, (AlertDialog) this.target, activity));
                return;
            }
            default: {
                InterstitialAd ad = (InterstitialAd) this.ad;
                if (ad != null) {
                    ad.show((Activity) this.activity);
                }
                ConnectionActivity.connectionPending = false;
                ((boolean[]) this.target)[0] = false;
                return;
            }
        }
    }
}
