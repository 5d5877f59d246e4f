package handlers;

import android.content.Context;

import app.remote.AdsManager;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * getAll5 error listener: ends the fetch, so later fetchAllData calls post again.
 */
public final class ActivityStarter implements Response.ErrorListener {
    public final AdsManager.AdsCallback callback;

    public ActivityStarter(Context context, AdsManager.AdsCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        AdsManager.fetchingAll = false;
        callback.onError(error.toString());
    }
}
