// Stand-in for the Google Mobile Ads internal client utilities (not served); compile-level.
package com.google.android.gms.ads.internal.client;

import java.util.Map;

import org.json.JSONObject;

public final class zzay {
    public static final zzay instance = new zzay();

    public static zzay zzb() {
        return instance;
    }

    public JSONObject zzi(Map headers) {
        return new JSONObject(headers);
    }
}
