// Stands in for androidx.core.os.TraceCompat.
package k0;

import android.os.Trace;

public final class k_2 {
    public static int a;

    public static final class a_2 {
        public static void a(String sectionName) {
            Trace.beginSection(sectionName);
        }

        public static void b() {
            Trace.endSection();
        }
    }
}
