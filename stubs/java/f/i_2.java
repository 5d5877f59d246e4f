// Stands in for androidx.appcompat.app.AppCompatDelegate's locale members (appcompat 1.6+, private there).
package f;

import android.app.LocaleManager;
import android.content.Context;
import android.os.LocaleList;

import java.lang.ref.WeakReference;

public abstract class i_2 {
    public static final u_2.a_2 b = new u_2.a_2();
    public static final s.h_2<WeakReference<i_2>> h = new s.h_2<>();
    public static k0.g_2 d;
    public static boolean g_3;

    public abstract Context f();

    public static final class b_2 {
        public static LocaleList a(Object localeManager) {
            return ((LocaleManager) localeManager).getApplicationLocales();
        }

        public static void b(Object localeManager, LocaleList locales) {
            ((LocaleManager) localeManager).setApplicationLocales(locales);
        }
    }

    public static final class a_2 {
        public static LocaleList a(String languageTags) {
            return LocaleList.forLanguageTags(languageTags);
        }
    }
}
