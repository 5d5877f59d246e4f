package com.talvalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;

import com.google.gson.Gson;
import com.talvalix.Models.ServerInit;

import app.remote.AdSettings;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's start: the splash screen, the licence check, and the connection screen behind it. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private TestHost host;

    @Before
    public void setUp() {
        host = new TestHost();
    }

    @After
    public void tearDown() throws Exception {
        host.close();
    }

    @Test
    public void splashFetchesConfigThenConnectionScreenRefusesLicence() throws Exception {
        // Ports 1 to 3 only fill the data file's placeholders; no listener is opened for them.
        host.backend("backend.json", 1, 2, 3);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The checks below hold only once the splash has finished.
        host.waitFor(splash::isFinishing);

        // There is exactly one request, and its "aid" is the ANDROID_ID that TestHost set.
        assertEquals(1, host.backend.requests.size());
        assertEquals("test-device", host.backend.requests.get(0).get("aid"));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ConnectionActivity.class.getName(), next.getComponent().getClassName());
        // The screen is built from the intent the splash started, so it gets the same extras.
        ConnectionActivity screen = Robolectric.buildActivity(ConnectionActivity.class, next).create().get();
        // The licence check refuses, so the screen is already finishing after create().
        assertTrue(screen.isFinishing());
    }

    @Test
    public void screenListsSavedServersDownloadsListAndShowsLastSelected() throws Exception {
        // Two reachable servers and one unreachable port; all three end up in the list, so
        // reachability does not filter it.
        host.backend("backend.json", host.listener(), host.listener(), TestHost.closedPort());
        // A saved list row and a last-selected row are put in before the screen opens; the table
        // and column names must match the app's.
        AdSettings settings = new AdSettings(org.robolectric.RuntimeEnvironment.getApplication());
        ServerInit saved = new Gson().fromJson("{\"title\":\"Saved\",\"server\":{\"config\":\"{}\"}}", ServerInit.class);
        ContentValues row = new ContentValues();
        row.put("hsjadsdk52lfhjkfds", new Gson().toJson(saved));
        settings.getWritableDatabase().insert("h23sjadklfhjkfds", null, row);
        ContentValues selected = new ContentValues();
        selected.put("hsjad11s6dk52lfhjkfddatas", new Gson().toJson(saved));
        settings.getWritableDatabase().insert("h23sjadklastl252fhjkfh76hds", null, selected);

        ConnectionActivity screen = host.screen();
        // Before the download ends, the screen shows the saved list and the last selection.
        assertEquals("Saved", ((ServerInit) screen.serverList.get(0)).getTitle());
        assertEquals("Saved", screen.selectLocationButton.getText().toString());

        // The downloaded list replaces the saved one: three entries and no "Saved".
        host.waitFor(() -> screen.serverList.size() == 3);
        assertEquals(List.of("Alpha", "Beta", "Gamma"), titles(screen.serverList));
        List<String> stored = new ArrayList<>();
        // The table now holds exactly the downloaded list, in order, and the saved row is gone;
        // column 0 holds the JSON.
        try (Cursor cursor = settings.getReadableDatabase().rawQuery("SELECT * FROM h23sjadklfhjkfds", null)) {
            while (cursor.moveToNext()) {
                stored.add(new Gson().fromJson(cursor.getString(0), ServerInit.class).getTitle());
            }
        }
        assertEquals(List.of("Alpha", "Beta", "Gamma"), stored);
    }

    private static List<String> titles(List<?> servers) {
        List<String> titles = new ArrayList<>();
        for (Object server : servers) {
            titles.add(((ServerInit) server).getTitle());
        }
        return titles;
    }
}
