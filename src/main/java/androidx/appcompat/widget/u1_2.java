package androidx.appcompat.widget;

import com.talvalix.Adapters.LocationAdapter;
import com.talvalix.ConnectionActivity;
import com.talvalix.ServerListCallback;

import app.connection.ConnectionCallback;
import app.remote.AdsManager;

/**
 * Runs one of the app's posted actions, selected by b; c is cast to the type that case expects.
 */
public final class u1_2 implements Runnable {
    public final int b;
    public final Object c;

    public u1_2(int i, Object obj) {
        this.b = i;
        this.c = obj;
    }

    @Override
    public final void run() {
        switch (this.b) {
            case 2:
                ((LocationAdapter) this.c).notifyDataSetChanged();
                return;
            case 3: {
                ConnectionActivity activity = ((ConnectionCallback) this.c).activity;
                AdsManager.fetchAllData(activity, new ConnectionCallback(activity));
                return;
            }
            default:
                ((ServerListCallback) this.c).hostActivity.updateStatus();
                return;
        }
    }
}
