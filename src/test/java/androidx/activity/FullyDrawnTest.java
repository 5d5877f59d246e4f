package androidx.activity;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** e_2: reports its activity as fully drawn. */
@RunWith(RobolectricTestRunner.class)
public class FullyDrawnTest {

    @Test
    public void reportsTheActivityAsFullyDrawn() {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        // invoke yields null, and its side effect is the fully-drawn report that the Robolectric
        // shadow records.
        assertNull(new e_2(activity).invoke());
        assertTrue(shadowOf(activity).getReportFullyDrawn());
    }
}
