package androidx.activity;

import com.talvalix.Adapters.LocationAdapter;
import com.talvalix.ConnectionActivity;

import app.connection.ConnectionCallback;
import app.remote.AdsManager;

/**
 * Runs one of the app's posted actions, selected by mode; target is cast to the type that case
 * expects.
 */
public final class n_2 implements Runnable {
    public final int mode;
    public final Object target;

    public n_2(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 7:
                ((LocationAdapter) this.target).notifyDataSetChanged();
                return;
            case 8: {
                ConnectionActivity activity = ((ConnectionCallback) this.target).activity;
                AdsManager.fetchAllData(activity, new ConnectionCallback(activity));
                return;
            }
            default:
                ((ConnectionActivity) this.target).loadAds();
                return;
        }
    }
}
