/*
 * Applies an optional tint list and tint mode to a drawable and returns the drawable to use; a
 * null drawable comes back as null.
 */
package app.tint;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;

public final class DrawableTintHelper {

    public static Drawable tintDrawable(Drawable iconDrawable, ColorStateList colorStateList, PorterDuff.Mode tintMode)
    {
        // hasTint is true only below API 23 (M), where even an untinted drawable is mutated so
        // that later state changes stay on this instance.
        boolean hasTint = Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
        if (iconDrawable != null)
        {
            if (colorStateList != null)
            {
                // With a tint list, the drawable is wrapped and mutated first, so the returned
                // object can differ from the one passed in, and the tint does not reach other
                // users of the same resource.
                iconDrawable = androidx.core.graphics.drawable.DrawableCompat.wrap(iconDrawable).mutate();
                androidx.core.graphics.drawable.DrawableCompat.setTintList(iconDrawable, colorStateList);
                // A null mode leaves the drawable's default tint mode in place.
                if (tintMode != null)
                {
                    androidx.core.graphics.drawable.DrawableCompat.setTintMode(iconDrawable, tintMode);
                }
            } else if (hasTint)
            {
                iconDrawable.mutate();
            }
        }
        return iconDrawable;
    }

}
