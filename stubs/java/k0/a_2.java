// Stands in for androidx.core.os.BuildCompat (isAtLeastT is core 1.9+).
package k0;

import android.os.Build;

public final class a_2 {
    public static boolean c() {
        // The library also accepts an API 32 Tiramisu preview build.
        return Build.VERSION.SDK_INT >= 33;
    }
}
