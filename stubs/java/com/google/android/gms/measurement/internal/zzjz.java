// Stand-in for the Google Analytics for Firebase measurement service interface (not served); compile-level.
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface zzjz {
    int zza(String name);

    void zzb(zzil listener);

    long zza();

    void zzb(String name);

    Object zza(int type);

    void zzb(String origin, String name, Bundle bundle);

    List<Bundle> zza(String origin, String name);

    Map<String, Object> zza(String origin, String name, boolean flag);

    void zza(Bundle bundle);

    void zza(zzil listener);

    void zza(zzim interceptor);

    void zza(String origin, String name, Bundle bundle);

    void zza(String origin, String name, Bundle bundle, long timestamp);

    void zzc(String name);

    String zzf();

    String zzg();

    String zzh();

    String zzi();
}
