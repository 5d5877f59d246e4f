// Stands in for androidx.savedstate.SavedStateRegistry and its SavedStateProvider.
package androidx.savedstate;

import android.os.Bundle;

public final class a_2 {
    public interface b_2 {
        Bundle a();
    }
}
