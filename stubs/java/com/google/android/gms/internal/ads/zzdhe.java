// Stand-in for a Google Mobile Ads internal type (not served); compile-level.
package com.google.android.gms.internal.ads;

public final class zzdhe extends Exception {
    public zzdhe(Throwable cause) {
        super(cause);
    }

    public zzdhe(String message) {
        super(message);
    }
}
