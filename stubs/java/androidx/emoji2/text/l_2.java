// Stands in for androidx.emoji2.text.FontRequestEmojiCompatConfig's helper and loader (package-private there).
package androidx.emoji2.text;

import android.content.Context;

public final class l_2 {
    public static class a_2 {
    }

    public abstract static class b_2 {
        public final Context a;
        public final a_2 c;
        public final Object d = new Object();
        public f_2.h_2 h;

        public b_2(Context a, a_2 c) {
            this.a = a;
            this.c = c;
        }

        // Fetches the font.
        public abstract l0.m_2 d();

        // Clears the callback once loading has ended.
        public void b() {
            synchronized (d) {
                h = null;
            }
        }
    }
}
