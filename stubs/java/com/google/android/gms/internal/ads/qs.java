// Stands in for kotlinx.coroutines.internal.DispatchedContinuationKt.UNDEFINED (private there).
package com.google.android.gms.internal.ads;

public final class qs {
    public static final Object n = new com.google.android.gms.ads.internal.overlay.f_2("UNDEFINED");
}
