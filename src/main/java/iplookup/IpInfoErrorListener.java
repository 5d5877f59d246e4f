package iplookup;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A failed IP lookup leaves AdsManager.ipInfo empty, so the next request asks again.
 */
public final class IpInfoErrorListener implements Response.ErrorListener {

    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
