// Stand-in for the Google Mobile Ads AdFormat enum (not served); compile-level.
package com.google.android.gms.ads;

public enum AdFormat {
    BANNER
}
