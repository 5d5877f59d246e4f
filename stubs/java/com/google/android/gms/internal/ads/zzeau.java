// Stand-in for a Google Mobile Ads internal request/response pair (not served); compile-level.
package com.google.android.gms.internal.ads;

import java.util.Map;

public final class zzeau {
    public final Request zzd;
    public final Object zzc;
    public final Response zzb;

    public zzeau(Request zzd, Object zzc, Response zzb) {
        this.zzd = zzd;
        this.zzc = zzc;
        this.zzb = zzb;
    }

    public interface Request {
        Object zze();

        Object zzd();

        Object zzb();

        Object zzg();
    }

    public static final class Response {
        public String zzc;
        public Map zzb;
        public int zza;
        public long zzd;
    }
}
