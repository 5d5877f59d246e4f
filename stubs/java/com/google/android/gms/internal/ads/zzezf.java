// Stand-in for a Google Mobile Ads internal type (not served); compile-level.
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzq;

public interface zzezf {
    zzezf zza(zzq adSize);

    zzezf zzb(String adUnitId);

    zzezf zzc(Context context);

    zzezg zzd();
}
