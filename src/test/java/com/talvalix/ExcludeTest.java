package com.talvalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;

import java.util.Map;
import java.util.TreeMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** App exclusions: the premium button's screen and the stored list (the next connect passing them on is in ConnectionScreenTest). */
@RunWith(RobolectricTestRunner.class)
public class ExcludeTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private TestHost host;

    @Before
    public void setUp() throws Exception {
        host = new TestHost();
        host.backend("backend.json", host.listener(), host.listener(), TestHost.closedPort());
    }

    @After
    public void tearDown() throws Exception {
        host.close();
    }

    @Test
    public void premiumButtonListsAppsAndStoresSwitchedExclusions() throws Exception {
        // Three installed packages give the list known rows to check.
        for (String pkg : new String[] {"com.example.one", "com.example.two", "com.example.three"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = pkg;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        // Pre-stored under key "0" in the same format the exclusion screen writes.
        prefs().edit().putString("0", "com.example.two").commit();
        ConnectionActivity screen = host.screen();

        screen.findViewById(R.id.premiumButton).performClick();
        // Built from the intent the premium button started, so a wrong target fails here.
        ActivityController<ExcludeActivity> exclude = Robolectric.buildActivity(ExcludeActivity.class, shadowOf(screen).getNextStartedActivity()).setup();
        ViewGroup list = exclude.get().findViewById(R.id.exclude_list);
        assertFalse(item(list, "com.example.one").isChecked());
        assertTrue(item(list, "com.example.two").isChecked());
        assertFalse(item(list, "com.example.three").isChecked());
        // Each tap toggles its switch: one on, two off, three on.
        item(list, "com.example.one").performClick();
        item(list, "com.example.two").performClick();
        item(list, "com.example.three").performClick();
        // The list is written on pause.
        exclude.pause();

        // Keys are renumbered from "0" with no gap: one becomes "0" and three becomes "1", and the
        // removed two is gone.
        assertEquals(Map.of("0", "com.example.one", "1", "com.example.three"), new TreeMap<>(prefs().getAll()));
    }

    private SharedPreferences prefs() {
        return app.getSharedPreferences("blockedAppList", 0);
    }

    private static SwitchCompat item(ViewGroup list, String pkg) {
        for (int i = 0; i < list.getChildCount(); i++) {
            SwitchCompat item = (SwitchCompat) list.getChildAt(i);
            // Match on the "\n"-prefixed package suffix, so the label line above it does not
            // matter.
            if (item.getText().toString().endsWith("\n" + pkg)) {
                return item;
            }
        }
        throw new AssertionError("no switch for " + pkg);
    }
}
