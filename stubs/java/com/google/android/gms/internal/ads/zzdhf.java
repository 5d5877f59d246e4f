// Stand-in for a Google Mobile Ads internal type (not served); compile-level.
package com.google.android.gms.internal.ads;

import android.content.Context;

public interface zzdhf {
    void zza(boolean flag, Context context, zzcxy callback) throws zzdhe;
}
