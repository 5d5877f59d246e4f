package androidx.fragment.app;

import app.remote.AdsManager;

import com.android.volley.Response;

/**
 * IP-info answer: kept as AdsManager.ipInfo and sent with later requests.
 */
public final class v0_2 implements Response.Listener<String> {

    @Override
    public final void onResponse(String response) {
        AdsManager.ipInfo = response;
    }
}
