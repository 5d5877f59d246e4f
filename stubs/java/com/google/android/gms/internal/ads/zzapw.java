// Stand-in for a Google Mobile Ads internal type (not served); compile-level.
package com.google.android.gms.internal.ads;

public final class zzapw {
    public final byte[] body;

    public zzapw(byte[] body) {
        this.body = body;
    }

    public static zzapv zza() {
        return new zzapv();
    }

    public byte[] zzax() {
        return body;
    }
}
