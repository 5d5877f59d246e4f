package app.tint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TintTest {

    /**
     * Records the tint calls without applying them, so the tests can check exactly what the helper
     * set.
     */
    static final class RecordingDrawable extends ColorDrawable {
        boolean mutated;
        PorterDuff.Mode tintMode;
        ColorStateList tintList;

        @Override
        public Drawable mutate() {
            mutated = true;
            return super.mutate();
        }

        @Override
        public void setTintMode(PorterDuff.Mode mode) {
            tintMode = mode;
        }

        @Override
        public void setTintList(ColorStateList list) {
            tintList = list;
        }
    }

    @Test
    public void tintHelperReturnsNullForNoDrawable() {
        // A null drawable yields null rather than throwing.
        assertNull(DrawableTintHelper.tintDrawable(null, ColorStateList.valueOf(Color.RED), PorterDuff.Mode.MULTIPLY));
    }

    @Test
    public void tintHelperMutatesAndSetsTheTintAndModeWhenATintIsGiven() {
        RecordingDrawable drawable = new RecordingDrawable();
        ColorStateList red = ColorStateList.valueOf(Color.RED);
        Drawable tinted = DrawableTintHelper.tintDrawable(drawable, red, PorterDuff.Mode.MULTIPLY);
        // ColorDrawable.mutate() returns the same instance, so the helper hands back the drawable
        // it was given.
        assertSame(drawable, tinted);
        assertTrue(drawable.mutated);
        assertSame(red, drawable.tintList);
        assertEquals(PorterDuff.Mode.MULTIPLY, drawable.tintMode);
    }

    @Test
    public void tintHelperLeavesTheDrawableAloneWithoutATint() {
        RecordingDrawable drawable = new RecordingDrawable();
        // With no tint list, the drawable is returned unmutated and its mode is never set.
        assertSame(drawable, DrawableTintHelper.tintDrawable(drawable, null, PorterDuff.Mode.MULTIPLY));
        assertFalse(drawable.mutated);
        assertNull(drawable.tintMode);
    }
}
