// Stand-in for the Google Mobile Ads internal ad size parcel (not served); compile-level.
package com.google.android.gms.ads.internal.client;

public class zzq {
}
