// Stands in for androidx.core.os.LocaleListPlatformWrapper.
package k0;

import android.os.LocaleList;

public final class j_2 {
    public final LocaleList a;

    public j_2(LocaleList a) {
        this.a = a;
    }

    public boolean isEmpty() {
        return a.isEmpty();
    }
}
