package app.remote;

import com.android.volley.Response;

/**
 * IP-info answer: kept as AdsManager.ipInfo and sent with later requests.
 */
public final class IpInfoListener implements Response.Listener<String> {

    @Override
    public final void onResponse(String response) {
        AdsManager.ipInfo = response;
    }
}
