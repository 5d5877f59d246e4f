package com.talvalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import app.remote.AdSettings;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import v2ray.V2RayState;

/** The splash screen: config fetch, interstitial preload, the one start of the connection screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private TestHost host;
    /**
     * Writes made through these settings are what the splash reads at start.
     */
    private final AdSettings settings = new AdSettings(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() {
        host = new TestHost();
    }

    @After
    public void tearDown() throws Exception {
        host.close();
    }

    @Test
    public void admobPreloadsEachSetKeyWithNoAdCachedThenOpensScreenOnce() throws Exception {
        // The third key is empty, so no extra interstitial should load.
        ads("admob", "full-1", "full-2", "");
        InterstitialAd cached = new InterstitialAd();
        // An already cached main ad must be kept, not reloaded.
        ConnectionActivity.mainInterstitialAd = cached;
        host.backend("backend.json", 1, 2, 3);
        opened();
        // Only the missing ads load: main stays the cached one, location loads, and extra stays
        // null for its empty key.
        assertEquals(cached, ConnectionActivity.mainInterstitialAd);
        assertNotNull(ConnectionActivity.locationInterstitialAd);
        assertNull(ConnectionActivity.extraInterstitialAd);
    }

    @Test
    public void adsOffOpensScreenOnce() throws Exception {
        ads("off", "full-1", "full-2", "full-3");
        host.backend("backend.json", 1, 2, 3);
        opened();
        // ad_type "off" is recorded as adState 3 and loads nothing.
        assertEquals(3, ConnectionActivity.adState);
        assertNull(ConnectionActivity.mainInterstitialAd);
    }

    @Test
    public void whileConnectedOpensScreenWithoutPreloading() throws Exception {
        ads("admob", "full-1", "full-2", "full-3");
        // While connected, the splash opens the screen without preloading ads.
        V2RayState.state = V2RayState.ConnectionStatus.V2RAY_CONNECTED;
        host.backend("backend.json", 1, 2, 3);
        opened();
        assertNull(ConnectionActivity.mainInterstitialAd);
        assertNull(ConnectionActivity.locationInterstitialAd);
    }

    @Test
    public void retriesUntilConfigCanBeHad() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With no backend for 1.5 s, the splash keeps waiting instead of moving on.
        pause(1500);
        assertFalse(splash.isFinishing());
        host.backend("backend.json", 1, 2, 3);
        host.waitFor(splash::isFinishing);
        // One request served means the earlier attempts never reached the backend.
        assertEquals(1, host.backend.requests.size());
    }

    private void pause(long ms) throws Exception {
        long start = System.currentTimeMillis();
        // Waits on wall-clock time, not looper time, so background retries actually run.
        host.waitFor(() -> System.currentTimeMillis() - start > ms);
    }

    private void ads(String type, String key1, String key2, String key3) {
        settings.put("ad_type", type);
        settings.put("AD_FULL_SCREEN_KEY", key1);
        settings.put("AD_FULL_SCREEN_KEY2", key2);
        settings.put("AD_FULL_SCREEN_KEY3", key3);
    }

    /** Starts the splash, waits until it has moved on, and checks it opened the connection screen once. */
    private void opened() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        host.waitFor(splash::isFinishing);
        // Leaves time for a duplicate start to show up before checking there is only one.
        pause(500);
        assertEquals(ConnectionActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
