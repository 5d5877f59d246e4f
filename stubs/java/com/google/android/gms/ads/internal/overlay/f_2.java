// Stands in for kotlinx.coroutines.internal.Symbol (final there): a named marker.
package com.google.android.gms.ads.internal.overlay;

public class f_2 {
    public final String a;

    public f_2(String a) {
        this.a = a;
    }

    @Override
    public String toString() {
        return "<" + a + ">";
    }
}
