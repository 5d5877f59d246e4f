// Stand-in for a Google Mobile Ads internal component (not served); compile-level.
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzq;

public final class gb implements zzezg {
    public gb(za component, Context context, String adUnitId, zzq adSize) {
    }
}
