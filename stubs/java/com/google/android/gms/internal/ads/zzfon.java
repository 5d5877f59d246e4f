// Stand-in for a Google Mobile Ads internal type (not served); compile-level.
package com.google.android.gms.internal.ads;

public final class zzfon extends Exception {
    public final int code;

    public zzfon(int code, Throwable cause) {
        super(cause);
        this.code = code;
    }
}
