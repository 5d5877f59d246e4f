// Stand-in for a Google Analytics for Firebase measurement internal type (not served); compile-level.
package com.google.android.gms.measurement.internal;

public interface zzim {
}
