// Stand-in for a Google Mobile Ads internal type (not served); compile-level.
package com.google.android.gms.internal.ads;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class wj implements Iterator {
    public wj(zzftj splitter, CharSequence text) {
    }

    @Override
    public boolean hasNext() {
        return false;
    }

    @Override
    public Object next() {
        throw new NoSuchElementException();
    }
}
