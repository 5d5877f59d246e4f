// Stand-in for a Google Mobile Ads internal type (not served); compile-level.
package com.google.android.gms.internal.ads;

public interface zzfmq {
    void zzd(int event, long millis);

    void zzc(int event, long millis, Exception error);
}
