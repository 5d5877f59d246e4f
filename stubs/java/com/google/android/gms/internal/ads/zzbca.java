// Stand-in for a Google Mobile Ads internal type (not served); compile-level.
package com.google.android.gms.internal.ads;

public final class zzbca {
}
