package com.talvalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.remote.AdSettings;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.talvalix.Models.ServerInit;

import notification.NotificationHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import ping.PingMeter;
import v2ray.V2RayState;

/** Interstitials around connect, disconnect, the location list and Find Best; the app-open ad; the ad keys. */
@RunWith(RobolectricTestRunner.class)
public class AdFlowsTest {
    private TestHost host;
    private final AdSettings settings = new AdSettings(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() {
        host = new TestHost();
        // The count is static, so it is reset for every test.
        InterstitialAd.shownCount = 0;
    }

    @After
    public void tearDown() throws Exception {
        host.close();
    }

    @Test
    public void connectConfirmationWaitsForItsAd() throws Exception {
        ConnectionActivity screen = open(false, "full-1");
        screen.powerButton.performClick();
        // One ad has already been shown when the dialog appears, and the dialog's own ad makes
        // two.
        buttonsAfterAd("Are you sure to connect to Alpha", 1);
        latest().findViewById(R.id.tv_yes).performClick();
        // State 1 is the one connected() waits for once the engine runs.
        host.waitFor(() -> ConnectionActivity.connectionState == 1);
    }

    @Test
    public void withAdTunnelConnectAdFollowsConnection() throws Exception {
        ConnectionActivity screen = open(true, "full-1");
        screen.powerButton.performClick();
        adAfterConnection(screen, "Alpha");
    }

    @Test
    public void locationPickShowsListAdThenWaitsForPickAd() throws Exception {
        ConnectionActivity screen = open(false, "full-1");
        buttonsAfterAd("Are you sure to connect to " + pick(screen), 1);
    }

    @Test
    public void withAdTunnelLocationPickAdFollowsConnection() throws Exception {
        ConnectionActivity screen = open(true, "full-1");
        adAfterConnection(screen, pick(screen));
    }

    @Test
    public void findBestShowsItsAdThenWaitsForConnectAd() throws Exception {
        ConnectionActivity screen = open(false, "full-1");
        findBest(screen);
        AlertDialog dialog = latest();
        assertEquals("Are you sure to connect to " + screen.selectedServer.getTitle(), title(dialog));
        host.waitFor(() -> dialog.findViewById(R.id.ll_btn).getVisibility() == View.VISIBLE);
        // Find Best's ad and the confirmation dialog's ad.
        assertEquals(2, InterstitialAd.shownCount);
        assertFalse(ConnectionActivity.connectionPending);
    }

    @Test
    public void withAdTunnelFindBestAdFollowsConnection() throws Exception {
        ConnectionActivity screen = open(true, "full-1");
        findBest(screen);
        InterstitialAd.shownCount = 0;
        adAfterConnection(screen, screen.selectedServer.getTitle());
    }

    @Test
    public void disconnectShowsAdAndStopsEngine() throws Exception {
        ConnectionActivity screen = connected(open(false, "full-1"));
        screen.powerButton.performClick();
        confirmDisconnect(screen);
        assertEquals(1, InterstitialAd.shownCount);
    }

    @Test
    public void withAdTunnelDisconnectShowsAdThenAsksAndStopsEngine() throws Exception {
        ConnectionActivity screen = connected(open(true, "full-1"));
        screen.powerButton.performClick();
        // With the ad tunnel, a "Disconnecting..." dialog is shown while its ad plays. The
        // connection stays up until the confirmation is answered.
        AlertDialog waiting = latest();
        assertEquals("Disconnecting... ", title(waiting));
        host.waitFor(() -> !waiting.isShowing() && latest() != waiting);
        assertEquals(1, InterstitialAd.shownCount);
        assertEquals(1, ConnectionActivity.connectionState);
        confirmDisconnect(screen);
        assertEquals(2, InterstitialAd.shownCount);
    }

    @Test
    public void withEmptyKeyDisconnectStopsEngineWithoutAdOrDialog() throws Exception {
        // With an empty key, no ad is shown at all.
        ConnectionActivity screen = connected(open(false, ""));
        screen.powerButton.performClick();
        confirmDisconnect(screen);
        assertEquals(0, InterstitialAd.shownCount);
    }

    @Test
    public void withEmptyKeyAdTunnelDisconnectStopsEngineWithoutAdOrDialog() throws Exception {
        ConnectionActivity screen = connected(open(true, ""));
        screen.powerButton.performClick();
        host.waitFor(() -> V2RayState.state == V2RayState.ConnectionStatus.V2RAY_DISCONNECTED);
        // The engine stops directly, and no confirmation dialog stays open.
        assertEquals(3, ConnectionActivity.connectionState);
        assertFalse(latest().isShowing());
        assertEquals(0, InterstitialAd.shownCount);
    }

    @Test
    public void appOpenAdShownOnUpdatingDialog() throws Exception {
        settings.put("ad_type", "admob");
        settings.put("AD_OPEN_APP_KEY", "open-1");
        // Runs onCreate again after the settings are stored, so it reads them.
        RuntimeEnvironment.getApplication().onCreate();
        host.screen();
        AlertDialog dialog = latest();
        assertEquals("Updating servers please wait...", title(dialog));
        host.waitFor(() -> !dialog.isShowing());
        assertEquals(1, InterstitialAd.shownCount);
    }

    @Test
    public void updatingDialogDismissedAfterTimeoutWithoutAd() throws Exception {
        // A one-second timeout, which the 2.5 s pause below exceeds.
        settings.put("appopen_timeout", "1");
        MainApplication.adsEnabled = true;
        host.screen();
        AlertDialog dialog = latest();
        pause(2500);
        assertFalse(dialog.isShowing());
        assertEquals(0, InterstitialAd.shownCount);
    }

    @Test
    public void updatingDialogWaitsFiveSecondsWhenTimeoutIsNotANumber() throws Exception {
        // A non-numeric timeout falls back to five seconds, so the dialog is still up at 2.5 s. It
        // then closes once an ad is available and shown.
        settings.put("appopen_timeout", "soon");
        MainApplication.adsEnabled = true;
        MainApplication.initialized = true;
        host.screen();
        AlertDialog dialog = latest();
        pause(2500);
        assertTrue(dialog.isShowing());
        InterstitialAd ad = new InterstitialAd();
        MainApplication.activeConnection = ad;
        host.waitFor(() -> !dialog.isShowing());
        assertTrue(ad.shown);
    }

    @Test
    public void loadAdsStoresKeysFromAdsList() throws Exception {
        // A key that is already stored is kept. Slots 2 and 3 are filled from the list.
        settings.put("AD_FULL_SCREEN_KEY", "kept");
        host.backend("backend.json", 1, 2, 3);
        host.screen();
        // The open-app key ends as open-2, the last open ad in the list.
        host.waitFor(() -> settings.getSetting("AD_OPEN_APP_KEY").equals("open-2"));
        assertEquals("kept", settings.getSetting("AD_FULL_SCREEN_KEY"));
        assertEquals("full-1", settings.getSetting("AD_FULL_SCREEN_KEY2"));
        assertEquals("full-1", settings.getSetting("AD_FULL_SCREEN_KEY3"));
        assertEquals("banner-1", settings.getSetting("AD_BANNER_KEY"));
        assertEquals("2", settings.getSetting("AD_BANNER_SIZE"));
    }

    /** The screen with ads "admob" (stored and served), the ad tunnel as given, and Alpha selected. */
    private ConnectionActivity open(boolean tunnel, String key) throws Exception {
        host.backend("backend.json", host.listener(), host.listener(), host.listener());
        // Served as well as stored, since the screen's ad load writes the served ad_type into
        // settings.
        host.backend.data.getAsJsonObject("ads").addProperty("ad_type", "admob");
        settings.put("ad_type", "admob");
        settings.put("adtunnel", tunnel ? "ac" : "");
        // All three full-screen slots get the same key.
        for (String slot : new String[] {"", "2", "3"}) {
            settings.put("AD_FULL_SCREEN_KEY" + slot, key);
        }
        ConnectionActivity screen = host.screen();
        // Waits until all three servers are listed before selecting the first one.
        host.waitFor(() -> screen.serverList.size() == 3);
        screen.selectedServer = (ServerInit) screen.serverList.get(0);
        // Fresh ads for each test, so every shown flag starts out false.
        ConnectionActivity.mainInterstitialAd = new InterstitialAd();
        ConnectionActivity.locationInterstitialAd = new InterstitialAd();
        ConnectionActivity.extraInterstitialAd = new InterstitialAd();
        return screen;
    }

    private ConnectionActivity connected(ConnectionActivity screen) throws Exception {
        ConnectionActivity.mainInterstitialAd = null;
        NotificationHelper.start(screen, "test", screen.selectedServer.getServer().getConfig(), null);
        host.waitFor(() -> ConnectionActivity.connectionState == 1);
        return screen;
    }

    /** Opens the location list, taps its first row and returns that row's title. */
    private String pick(ConnectionActivity screen) {
        screen.selectLocationButton.performClick();
        // Runs the work the click posted to the main looper.
        ShadowLooper.idleMainLooper();
        assertTrue(ConnectionActivity.locationInterstitialAd.shown);
        RecyclerView list = screen.locationRecyclerView;
        // Robolectric does not lay out the list by itself, so no rows exist until it is measured
        // and laid out, here at 480x800.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        String title = ((TextView) list.getChildAt(0).findViewById(R.id.location_title)).getText().toString();
        list.getChildAt(0).performClick();
        return title;
    }

    private void findBest(ConnectionActivity screen) throws Exception {
        screen.findBestButton.performClick();
        assertTrue(ConnectionActivity.extraInterstitialAd.shown);
        // The button text returns to "Find Best Server" when the search has finished.
        host.waitFor(() -> screen.findBestButton.getText().toString().equals("Find Best Server"));
    }

    /** Yes/No appear only after the confirmation's own ad has been shown. */
    private void buttonsAfterAd(String title, int shownBefore) throws Exception {
        AlertDialog dialog = latest();
        assertEquals(title, title(dialog));
        View buttons = dialog.findViewById(R.id.ll_btn);
        // The buttons stay hidden until the dialog's own ad has been shown.
        assertEquals(View.GONE, buttons.getVisibility());
        assertEquals(shownBefore, InterstitialAd.shownCount);
        host.waitFor(() -> buttons.getVisibility() == View.VISIBLE);
        assertEquals(shownBefore + 1, InterstitialAd.shownCount);
        // Nothing connects until the user confirms.
        assertFalse(ConnectionActivity.connectionPending);
    }

    /**
     * The "Connecting to" dialog stays until the engine runs the server of that title, then its ad
     * shows and it closes.
     */
    private void adAfterConnection(ConnectionActivity screen, String server) throws Exception {
        AlertDialog dialog = latest();
        assertEquals("Connecting to " + server, title(dialog));
        host.waitFor(() -> ConnectionActivity.connectionState == 1);
        assertEquals(server, screen.selectedServer.getTitle());
        // The engine must be running the selected server's config.
        assertEquals(screen.selectedServer.getServer().getConfig(), PingMeter.getInstance().v2rayPoint.config);
        int shown = InterstitialAd.shownCount;
        assertTrue(dialog.isShowing());
        host.waitFor(() -> !dialog.isShowing());
        assertEquals(shown + 1, InterstitialAd.shownCount);
        assertEquals(1, ConnectionActivity.connectionState);
        assertFalse(ConnectionActivity.connectionPending);
    }

    private void confirmDisconnect(ConnectionActivity screen) throws Exception {
        AlertDialog dialog = latest();
        assertEquals("Are you sure you want to disconnect?", title(dialog));
        dialog.findViewById(R.id.tv_yes).performClick();
        host.waitFor(() -> !dialog.isShowing() && V2RayState.state == V2RayState.ConnectionStatus.V2RAY_DISCONNECTED);
        assertEquals(3, ConnectionActivity.connectionState);
        // After disconnecting, the layout background shows the disconnected color.
        assertEquals(screen.getColor(R.color.disconnected), ((ColorDrawable) screen.findViewById(R.id.mainActivityLayout).getBackground()).getColor());
    }

    private void pause(long ms) throws Exception {
        long start = System.currentTimeMillis();
        host.waitFor(() -> System.currentTimeMillis() - start > ms);
    }

    private static AlertDialog latest() {
        // Robolectric keeps the most recently shown dialog, even after it is dismissed.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String title(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString();
    }
}
