// Stand-in for a Google Mobile Ads internal type (not served); compile-level.
package com.google.android.gms.internal.ads;

import java.util.Arrays;

public final class zzgsr {
    public final byte[] bytes;

    public zzgsr(byte[] bytes) {
        this.bytes = bytes;
    }

    public static zzgsr zzv(byte[] bytes, int offset, int length) {
        return new zzgsr(Arrays.copyOfRange(bytes, offset, offset + length));
    }
}
