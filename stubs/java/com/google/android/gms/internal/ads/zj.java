// Stand-in for a Google Mobile Ads internal type (not served); compile-level.
package com.google.android.gms.internal.ads;

import java.util.Iterator;

public interface zj {
    Iterator a(zzftj splitter, CharSequence text);
}
