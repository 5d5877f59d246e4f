package androidx.emoji2.text;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.talvalix.ConnectionActivity;

import app.connection.AdResultTask;
import helpers.AdHelper;

/**
 * Runs one of the app's ad steps on the UI thread, selected by b. Mode 1 loads the disconnect ad,
 * which then asks to confirm the disconnect; mode 2 shows a loaded ad and releases the flags.
 */
public final class g_2 implements Runnable {
    public final int b;
    public final Object c;
    public final Object d;
    public final Object e;

    public g_2(Object obj, Object obj2, Object obj3, int i) {
        this.b = i;
        this.c = obj;
        this.d = obj2;
        this.e = obj3;
    }

    @Override
    public final void run() {
        switch (this.b) {
            case 1: {
                ConnectionActivity activity = (ConnectionActivity) this.c;
                AdHelper.loadAd(activity, (String) this.d, new AdResultTask(0, (AlertDialog) this.e, activity));
                return;
            }
            default: {
                InterstitialAd ad = (InterstitialAd) this.d;
                if (ad != null) {
                    ad.show((Activity) this.c);
                }
                ConnectionActivity.connectionPending = false;
                ((boolean[]) this.e)[0] = false;
                return;
            }
        }
    }
}
