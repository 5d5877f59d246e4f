// Stand-in for the Google Analytics for Firebase measurement SDK client (not served); compile-level: calls do nothing.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzil;
import com.google.android.gms.measurement.internal.zzim;

import java.util.List;
import java.util.Map;

public class zzdf {
    public int zza(String name) { return 0; }

    public void zzb(zzil listener) {}

    public long zza() { return 0L; }

    public void zzb(String name) {}

    public Object zza(int type) { return null; }

    public void zzb(String origin, String name, Bundle bundle) {}

    public List<Bundle> zza(String origin, String name) { return null; }

    public Map<String, Object> zza(String origin, String name, boolean flag) { return null; }

    public void zza(Bundle bundle) {}

    public void zza(zzil listener) {}

    public void zza(zzim interceptor) {}

    public void zza(String origin, String name, Bundle bundle) {}

    public void zza(String origin, String name, Bundle bundle, long timestamp) {}

    public void zzc(String name) {}

    public String zzf() { return null; }

    public String zzg() { return null; }

    public String zzh() { return null; }

    public String zzi() { return null; }
}
