// Stand-in for a Google Mobile Ads internal type (not served); compile-level.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

public interface zzfmt {
    String zza(Context context, String adId, String content, View view, Activity activity);

    String zzb(Context context, String adId, View view, Activity activity);

    String zzc(Context context, String adId);

    void zzd(String adId, MotionEvent motionEvent) throws zzfon;
}
