package androidx.activity;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;

public final class f_2 implements androidx.savedstate.a_2.b_2 {
    public final ComponentActivity activity;

    public f_2(ComponentActivity activity) {
        this.activity = activity;
    }

    /**
     * Saves the result registry. Request codes and keys come from values() and keySet() of the
     * same HashMap, so position i in both lists describes one registration. The pending-results
     * bundle is cloned into the saved state.
     */
    @Override
    public final Bundle a() {
        activity.getClass();
        Bundle bundle = new Bundle();
        androidx.activity.result.g_2 registry = new androidx.activity.result.g_2(activity.getActivityResultRegistry());
        registry.getClass();
        HashMap registered = registry.b;
        bundle.putIntegerArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_RCS", new ArrayList<>(registered.values()));
        bundle.putStringArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_KEYS", new ArrayList<>(registered.keySet()));
        bundle.putStringArrayList("KEY_COMPONENT_ACTIVITY_LAUNCHED_KEYS", new ArrayList<>(registry.d));
        bundle.putBundle("KEY_COMPONENT_ACTIVITY_PENDING_RESULT", (Bundle) registry.g.clone());
        return bundle;
    }
}
