// Stands in for kotlinx.coroutines.internal.AtomicKt.NO_DECISION.
package androidx.activity;

import com.google.android.gms.ads.internal.overlay.f_2;

public final class c0_2 {
    public static final f_2 j = new f_2("NO_DECISION");
}
