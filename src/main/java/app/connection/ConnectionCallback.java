/*
 * Handles the readiness check for ConnectionActivity. A true result fetches the server list,
 * starts server updates and loads ads, in that order. A false result or an error schedules a retry
 * one second later on a Handler bound to the calling thread.
 */
package app.connection;

import android.os.Handler;

import androidx.appcompat.widget.u1_2;

import com.talvalix.ConnectionActivity;

import app.remote.AdsManager.AdsCallback;

public final class ConnectionCallback implements AdsCallback {
    public final ConnectionActivity activity;

    public ConnectionCallback(ConnectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        // Unboxing throws NullPointerException if the result is null.
        boolean ready = (Boolean) result;
        if (ready) {
            activity.fetchServerList();
            activity.startServerUpdate();
            activity.loadAds();
        } else {
            // Retry after a second.
            (new Handler()).postDelayed(new u1_2(3, this), 1000L);
        }

    }

    @Override
    public final void onError(String message) {
        (new Handler()).postDelayed(new androidx.activity.n_2(8, this), 1000L);
    }


}
