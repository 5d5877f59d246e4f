// Stands in for androidx.core.view.ViewCompat's animator map and elevation lookup.
package o0;

import android.view.View;

import java.util.WeakHashMap;

import androidx.core.view.ViewCompat;

public final class y_2 {
    public static WeakHashMap<View, g0_2> a;

    public static final class i_2 {
        public static float i(View view) {
            return ViewCompat.getElevation(view);
        }
    }
}
