package androidx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.After;
import org.junit.Test;

public class SystemPropertyTest {
    static final String NAME = "talvalix.test.limit";

    /**
     * System properties are JVM-wide, so each test clears its value to keep it from leaking into
     * the next.
     */
    @After
    public void clear() {
        System.clearProperty(NAME);
    }

    @Test
    public void readsANumericProperty() {
        System.setProperty(NAME, "42");
        // Arguments are the default 5 and the range 1..100.
        assertEquals(42L, d0_2.h(5, 1, 100, NAME));
    }

    @Test
    public void keepsTheDefaultWhenThePropertyIsAbsent() {
        assertEquals(5L, d0_2.h(5, 1, 100, NAME));
    }

    @Test
    public void rejectsAMalformedValue() {
        System.setProperty(NAME, "4x2");
        // A malformed value throws rather than falling back to the default.
        assertThrows(IllegalStateException.class, () -> d0_2.h(5, 1, 100, NAME));
    }

    @Test
    public void rejectsAnOutOfRangeValue() {
        System.setProperty(NAME, "101");
        assertThrows(IllegalStateException.class, () -> d0_2.h(5, 1, 100, NAME));
    }
}
