package app.remote;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talvalix.ConnectionActivity;
import com.talvalix.ServerRequestCallback;

/**
 * The getAll5 answer listener (settings, callback), and the setQuiz2 error listener (activity,
 * request callback).
 */
public final class AdCallbackListener implements Response.Listener<String>, Response.ErrorListener {
    public final AdSettings settings;
    public final AdsManager.AdsCallback callback;

    public AdCallbackListener(AdSettings settings, AdsManager.AdsCallback callback) {
        this.settings = settings;
        this.callback = callback;
    }

    public AdCallbackListener(ConnectionActivity activity, ServerRequestCallback requestCallback) {
        this.settings = null;
        this.callback = requestCallback;
    }

    /**
     * Stores the answer as "all_data"; fetchAllData then reads it back as the stored copy (config,
     * key pair from "ks") and reports true.
     */
    @Override
    public final void onResponse(String response) {
        settings.put("all_data", response);
        AdsManager.fetchingAll = false;
        AdsManager.fetchAllData(settings.context, callback);
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        callback.onError(error.toString());
    }
}
