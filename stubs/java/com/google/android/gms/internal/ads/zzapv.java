// Stand-in for a Google Mobile Ads internal type (not served); compile-level.
package com.google.android.gms.internal.ads;

public final class zzapv {
    public byte[] body;

    public void zzc(int version) {
    }

    public void zza(zzgsr bytes) {
        this.body = bytes.bytes;
    }

    public Object zzal() {
        return new zzapw(body);
    }
}
