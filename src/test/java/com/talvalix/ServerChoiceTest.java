package com.talvalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.talvalix.Models.ServerInit;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import ping.PingMeter;

/**
 * Choosing a server: the location list (measured, sorted rows; closing it; a pick that asks, then
 * connects) and Find Best Server (the fastest reachable server; no server; no list; a second search).
 */
@RunWith(RobolectricTestRunner.class)
public class ServerChoiceTest {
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
    public void listMeasuresSortsAndPickAsksThenConnects() throws Exception {
        ConnectionActivity screen = open();
        // Before any measurement, rows show "not measured" in list order.
        assertEquals(List.of("Alpha not measured", "Beta not measured", "Gamma not measured"), rows(screen));

        // re-sorted by rising latency, the unreachable server last, once every server is measured
        host.waitFor(() -> rows(screen).get(2).equals("Alpha unreachable") && !rows(screen).toString().contains("measur"));
        List<ServerInit> shown = screen.locationAdapter.getList();
        // The first row is the fastest reachable server; ties are allowed.
        assertTrue(shown.get(0).getLatency() > 0 && shown.get(0).getLatency() <= shown.get(1).getLatency());
        // Row format is "title latency ms".
        assertEquals(rows(screen).get(0), shown.get(0).getTitle() + " " + shown.get(0).getLatency() + " ms");

        ServerInit beta = (ServerInit) screen.serverList.get(1);
        tapRow(screen, "Beta");
        // Picking a row closes the list.
        assertFalse(screen.locationSnackbar.isShownOrQueued());
        assertEquals(beta, screen.selectedServer);
        assertEquals("Beta", screen.selectLocationButton.getText().toString());
        // The pick is persisted in the database.
        assertTrue(stored(screen).contains("\"title\":\"Beta\""));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure to connect to Beta", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        // Wait for the button row before tapping yes.
        host.waitFor(() -> dialog.findViewById(R.id.ll_btn).getVisibility() == View.VISIBLE);
        dialog.findViewById(R.id.tv_yes).performClick();
        host.waitFor(() -> ConnectionActivity.connectionState == 1);
        assertFalse(dialog.isShowing());
        // The engine received Beta's config.
        assertEquals(beta.getServer().getConfig(), PingMeter.getInstance().v2rayPoint.config);
    }

    @Test
    public void tapOnListBackgroundClosesIt() throws Exception {
        ConnectionActivity screen = open();
        rows(screen);
        // A tap on the background closes the list without choosing a server.
        screen.locationView.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(screen.locationSnackbar.isShownOrQueued());
        assertTrue(screen.selectedServer == null);
    }

    /** The screen with Alpha closed, Beta and Gamma answering, and the location list opened. */
    private ConnectionActivity open() throws Exception {
        // Alpha is closed, while Beta and Gamma answer.
        host.backend("backend.json", TestHost.closedPort(), host.listener(), host.listener());
        ConnectionActivity screen = host.screen();
        host.waitFor(() -> screen.serverList.size() == 3);
        screen.selectLocationButton.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(screen.locationSnackbar.isShown());
        return screen;
    }

    @Test
    public void findBestMeasuresAllPicksFastestAsksThenConnects() throws Exception {
        ConnectionActivity screen = screen(TestHost.closedPort(), host.listener(), host.listener());
        // The watcher is attached before the click, so the first label is caught.
        List<String> labels = labels(screen);
        screen.findBestButton.performClick();
        host.waitFor(() -> title().startsWith("Are you sure"));

        // The first label is plain "Searching..." and progress reaches 100% before the dialog.
        assertEquals("Searching...", labels.get(0));
        assertTrue(labels.contains("Searching... 100%"));
        // The button label is restored after the search.
        assertEquals("Find Best Server", screen.findBestButton.getText().toString());
        ServerInit best = screen.selectedServer;
        // Closed Alpha measures -1 and is never chosen.
        assertEquals(-1, ((ServerInit) screen.serverList.get(0)).getLatency());
        for (Object server : screen.serverList.subList(1, 3)) {
            assertTrue(best.getLatency() > 0 && best.getLatency() <= ((ServerInit) server).getLatency());
        }
        assertEquals("Are you sure to connect to " + best.getTitle(), title());
        assertTrue(stored(screen).contains("\"title\":\"" + best.getTitle() + "\""));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        host.waitFor(() -> dialog.findViewById(R.id.ll_btn).getVisibility() == View.VISIBLE);
        dialog.findViewById(R.id.tv_yes).performClick();
        host.waitFor(() -> ConnectionActivity.connectionState == 1);
        assertEquals(best.getServer().getConfig(), PingMeter.getInstance().v2rayPoint.config);
    }

    @Test
    public void findBestWithNoReachableServerSaysSo() throws Exception {
        // With every port closed, the search ends with a toast and no selection.
        ConnectionActivity screen = screen(TestHost.closedPort(), TestHost.closedPort(), TestHost.closedPort());
        screen.findBestButton.performClick();
        host.waitFor(() -> "Find Best Server".equals(screen.findBestButton.getText().toString()));
        assertEquals("Please check your internet connection and try again", ShadowToast.getTextOfLatestToast());
        assertEquals(null, screen.selectedServer);
    }

    @Test
    public void findBestWithEmptyListStartsDownload() throws Exception {
        ConnectionActivity screen = host.screen();
        // With no backend, wait for the download attempt to end, leaving the list empty.
        host.waitFor(() -> screen.serverListThread == null);
        screen.findBestButton.performClick();
        assertEquals("Downloading Servers... Please Wait !", ShadowToast.getTextOfLatestToast());
        // A tap on an empty list starts a new download instead of a search.
        assertTrue(screen.serverListThread != null);
        assertEquals("Find Best Server", screen.findBestButton.getText().toString());
    }

    @Test
    public void findBestAsksToWaitDuringSearchAndSearchesAgainAfter() throws Exception {
        ConnectionActivity screen = screen(host.listener(), host.listener(), TestHost.closedPort());
        List<String> labels = labels(screen);
        screen.findBestButton.performClick();
        // A second tap during the search is refused with a toast.
        screen.findBestButton.performClick();
        assertEquals("Please wait until it's done", ShadowToast.getTextOfLatestToast());
        host.waitFor(() -> title().startsWith("Are you sure"));
        android.app.Dialog first = ShadowDialog.getLatestDialog();
        first.dismiss();

        // Cleared so the assertions below see only the second search.
        labels.clear();
        screen.findBestButton.performClick();
        // Wait for a new dialog, since the first one still satisfies the title check.
        host.waitFor(() -> ShadowDialog.getLatestDialog() != first && title().startsWith("Are you sure"));
        assertEquals("Searching...", labels.get(0));
        assertTrue(labels.contains("Searching... 100%"));
    }

    private ConnectionActivity screen(int... ports) throws Exception {
        host.backend("backend.json", ports);
        ConnectionActivity screen = host.screen();
        host.waitFor(() -> screen.serverList.size() == 3);
        return screen;
    }

    /** Every text the Find Best button shows from now on. */
    private static List<String> labels(ConnectionActivity screen) {
        List<String> labels = new ArrayList<>();
        screen.findBestButton.addTextChangedListener(new android.text.TextWatcher() {
            public void beforeTextChanged(CharSequence s, int a, int b, int c) {}
            public void onTextChanged(CharSequence s, int a, int b, int c) {}
            public void afterTextChanged(android.text.Editable s) {
                // Any label change off the main thread fails the test, as it would on a device.
                if (android.os.Looper.myLooper() != android.os.Looper.getMainLooper()) {
                    throw new IllegalStateException("label set off the UI thread"); // as a device does
                }
                labels.add(s.toString());
            }
        });
        return labels;
    }

    private static String title() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString();
    }

    /** Lays the list out as the window would and reads each row as "title latency". */
    private static List<String> rows(ConnectionActivity screen) {
        RecyclerView list = screen.locationRecyclerView;
        // Exact 480 by 800 bounds make the RecyclerView create row views; without a layout it has
        // no children.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.location_title)).getText() + " " + ((TextView) row.findViewById(R.id.location_latency)).getText());
        }
        return rows;
    }

    private static void tapRow(ConnectionActivity screen, String title) {
        RecyclerView list = screen.locationRecyclerView;
        // Lays the list out first, so the rows exist as children.
        rows(screen);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.location_title)).getText().toString().equals(title)) {
                // There is no break, so every row with this title is tapped.
                row.performClick();
            }
        }
        ShadowLooper.idleMainLooper();
    }

    private static String stored(ConnectionActivity screen) {
        // Reads the first column of the first row, or "" when the table is empty.
        try (android.database.Cursor cursor = screen.database.getReadableDatabase().rawQuery("SELECT * FROM h23sjadklastl252fhjkfh76hds", null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : "";
        }
    }
}
