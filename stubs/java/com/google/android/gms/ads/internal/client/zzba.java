// Stand-in for the Google Mobile Ads internal flag registry (not served); compile-level: every flag reads false.
package com.google.android.gms.ads.internal.client;

import com.google.android.gms.internal.ads.zzbca;

public final class zzba {
    public static final zzba instance = new zzba();

    public static zzba zzc() {
        return instance;
    }

    public Object zzb(zzbca setting) {
        return Boolean.FALSE;
    }
}
