// Stands in for Firebase's LibraryVersionComponent and its VersionExtractor.
package j5;

import android.content.Context;

public final class f_2 {
    public interface a_2 {
        String b(Context context);
    }
}
