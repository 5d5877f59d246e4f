package androidx.activity;

import com.talvalix.Adapters.LocationAdapter;
import com.talvalix.ConnectionActivity;

import app.connection.ConnectionCallback;
import app.remote.AdsManager;

/**
 * Runs one of the app's posted actions, selected by b; c is cast to the type that case expects.
 */
public final class n_2 implements Runnable {
    public final int b;
    public final Object c;

    public n_2(int i, Object obj) {
        this.b = i;
        this.c = obj;
    }

    @Override
    public final void run() {
        switch (this.b) {
            case 7:
                ((LocationAdapter) this.c).notifyDataSetChanged();
                return;
            case 8: {
                ConnectionActivity activity = ((ConnectionCallback) this.c).activity;
                AdsManager.fetchAllData(activity, new ConnectionCallback(activity));
                return;
            }
            default:
                ((ConnectionActivity) this.c).loadAds();
                return;
        }
    }
}
