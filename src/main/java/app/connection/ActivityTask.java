/*
 * Starts an interstitial ad load for a ConnectionActivity and passes the shared flags array on to
 * the ConnectionAdCallback that receives the ad. Mode 0 loads directly. Any other mode wraps the
 * load, and if it throws, clears the flags on the UI thread through ResetFlagsTask.
 */
package app.connection;

import com.talvalix.ConnectionActivity;

import helpers.AdHelper;


public final class ActivityTask implements Runnable {
    public final int mode;
    public final ConnectionActivity activity;
    public final String url;
    public final boolean[] flags;

    public ActivityTask(ConnectionActivity activity, String url, boolean[] flags, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.url = url;
        this.flags = flags;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                // getClass() throws NullPointerException here when activity is null, before any
                // load starts.
                activity.getClass();
                AdHelper.loadAd(activity, url, new ConnectionAdCallback(activity, flags, 0));
                break;
            }
            default: {
                activity.getClass();

                try {
                    AdHelper.loadAd(activity, url, new ConnectionAdCallback(activity, flags, 1));
                } catch (Exception e) {
                    activity.runOnUiThread(new ResetFlagsTask(flags, 1));
                }
            }
        }

    }


}
