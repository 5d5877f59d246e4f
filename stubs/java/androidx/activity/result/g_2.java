// Stands in for androidx.activity.result.ActivityResultRegistry (its maps are not public there).
package androidx.activity.result;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class g_2 {
    public final Map<Integer, String> a = new HashMap<>();
    public final HashMap<String, Integer> b;
    public final ArrayList<String> d;
    public final Map<String, a_2> e = new HashMap<>();
    public final Map<String, Object> f = new HashMap<>();
    public final Bundle g;

    public g_2() {
        this.b = new HashMap<>();
        this.d = new ArrayList<>();
        this.g = new Bundle();
    }

    // A view of a real registry's keys, launched keys and pending results.
    public g_2(ActivityResultRegistry registry) {
        // a, e and f are new empty maps, not the registry's.
        this.b = (HashMap<String, Integer>) registry.mKeyToRc;
        this.d = registry.mLaunchedKeys;
        this.g = registry.mPendingResults;
    }

    public static final class a_2 {
        public final ActivityResultCallback a;

        public a_2(ActivityResultCallback a) {
            this.a = a;
        }
    }
}
