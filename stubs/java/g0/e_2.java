// Stands in for androidx.core.graphics.TypefaceCompat's implementation holder.
package g0;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.graphics.TypefaceCompat;

public class e_2 {
    public static final e_2 a = new e_2();

    public Typeface b(Context context, l0.m_2[] fonts, int style) {
        return TypefaceCompat.createFromFontInfo(context, null, fonts, style);
    }
}
