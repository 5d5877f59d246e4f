// Stand-in for a Google Mobile Ads internal type (not served); compile-level.
package com.google.android.gms.internal.ads;

import java.util.Map;

public interface zzfop {
    Map zza();

    Map zzb();

    Map zzc();
}
