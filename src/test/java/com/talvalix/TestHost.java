package com.talvalix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.provider.Settings;


import app.remote.AdsManager;
import backend.BackendServer;

import java.io.InputStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import v2ray.V2RayState;

/**
 * The host's part in the tests: the backend stand-in, loopback listeners for servers to ping, the
 * services the app starts, the main looper, and a fresh start of the app's static state.
 */
public final class TestHost {
    public static final String FIRST_KEY = "TestFirstKey0001";
    public static final String LAST_KEY = "TestLastKey00001";
    public final List<ServerSocket> listeners = new ArrayList<>();
    public final Map<ComponentName, ServiceController<? extends Service>> services = new HashMap<>();
    public BackendServer backend;

    public TestHost() {
        Application app = RuntimeEnvironment.getApplication();
        // The splash sends this value to the backend as "aid".
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "test-device");
        org.robolectric.shadows.ShadowVpnService.setPrepareResult(null); // the user has allowed the VPN
        // These statics keep their values from an earlier test in the same class loader, so each
        // host resets them before any activity runs.
        AdsManager.config = new org.json.JSONObject();
        AdsManager.cipherKey = "";
        AdsManager.cipherIv = "";
        AdsManager.ipInfo = "";
        AdsManager.fetchingAll = false;
        AdsManager.requestQueue = null;
        ConnectionActivity.firstKey = "";
        ConnectionActivity.lastKey = "";
        ConnectionActivity.connectionState = 3;
        ConnectionActivity.lastState = "";
        ConnectionActivity.connectionPending = false;
        ConnectionActivity.bestServerFound = false;
        ConnectionActivity.needsRecreate = false;
        ConnectionActivity.adState = 0;
        ConnectionActivity.mainInterstitialAd = null;
        ConnectionActivity.locationInterstitialAd = null;
        ConnectionActivity.extraInterstitialAd = null;
        MainApplication.adsEnabled = false;
        MainApplication.initialized = false;
        MainApplication.activeConnection = null;
        V2RayState.state = V2RayState.ConnectionStatus.V2RAY_DISCONNECTED;
        V2RayState.connectionMode = 1;
    }

    /** Opens a listener on the loopback and returns its port: a server that answers pings. */
    public int listener() throws Exception {
        // Port 0 lets the system pick a free port. Nothing calls accept(); the system completes
        // connections into the backlog of 50, which is all a ping sees.
        ServerSocket socket = new ServerSocket(0, 50, java.net.InetAddress.getByName("127.0.0.1"));
        listeners.add(socket);
        return socket.getLocalPort();
    }

    /** A loopback port that nothing listens on: an unreachable server. */
    public static int closedPort() throws Exception {
        // Closing the socket on return leaves the free port with no listener, so connections to it
        // are refused.
        try (ServerSocket socket = new ServerSocket(0, 50, java.net.InetAddress.getByName("127.0.0.1"))) {
            return socket.getLocalPort();
        }
    }

    /**
     * Starts the backend stand-in on the address the app's settings name, with a data file from
     * the test resources in which "{port0}", "{port1}", ... become the given ports, and sets the
     * key pair the licence check would have given.
     */
    public BackendServer backend(String resource, int... ports) throws Exception {
        String json;
        // The path starts at the classpath root; a missing resource gives null and fails at
        // readAllBytes.
        try (InputStream in = TestHost.class.getResourceAsStream("/" + resource)) {
            json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // With ports 7001 and 7002, "{port1}" becomes "7002". Placeholders beyond the given ports
        // stay as written.
        for (int i = 0; i < ports.length; i++) {
            json = json.replace("{port" + i + "}", String.valueOf(ports[i]));
        }
        backend = startBackend(json);
        ConnectionActivity.firstKey = FIRST_KEY;
        ConnectionActivity.lastKey = LAST_KEY;
        return backend;
    }

    /** Binds the settings' backend address, waiting while another test run still holds it. */
    public static BackendServer startBackend(String json) throws Exception {
        // Retries every 100 ms: 601 tries, about 60 s in all, then the BindException is rethrown.
        for (int attempt = 0; ; attempt++) {
            try {
                // The port is fixed because the app's settings name it, so concurrent runs contend
                // for it.
                return BackendServer.start(8765, json, FIRST_KEY, LAST_KEY);
            } catch (java.net.BindException e) {
                if (attempt == 600) throw e;
                Thread.sleep(100);
            }
        }
    }

    /** Creates ConnectionActivity (its licence check refuses) and sets the screen up behind it. */
    public ConnectionActivity screen() {
        // Only create() runs: the licence refusal finishes the activity, so initScreen is called
        // here to build the screen anyway.
        ActivityController<ConnectionActivity> controller = Robolectric.buildActivity(ConnectionActivity.class).create();
        ConnectionActivity activity = controller.get();
        activity.initScreen();
        return activity;
    }

    /** Runs the services the app has started or stopped since the last call, as the system would. */
    public void runServices() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        // getNextStartedService removes each intent it returns, so every start is delivered once.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            // There is one controller per component, so a repeated start reuses the created
            // service and only runs onStartCommand again, as the system does.
            ServiceController<? extends Service> service = services.get(intent.getComponent());
            if (service == null) {
                service = Robolectric.buildService(serviceClass(intent), intent).create();
                services.put(intent.getComponent(), service);
            }
            service.withIntent(intent).startCommand(0, 1);
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Service> serviceClass(Intent intent) {
        try {
            return (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main looper with its clock kept up with real time (the app's background threads
     * sleep in real time), and the services the app starts, until the condition holds; at most 20 s.
     */
    public void waitFor(BooleanSupplier condition) throws Exception {
        long start = System.currentTimeMillis();
        long last = start;
        // The condition is checked first, so one that already holds returns without running the
        // looper.
        while (!condition.getAsBoolean()) {
            long now = System.currentTimeMillis();
            if (now - start > 20000) {
                throw new AssertionError("timed out");
            }
            // The looper clock advances by the real time since the last pass, so delayed posts
            // fire about when the background threads expect.
            ShadowLooper.idleMainLooper(now - last, TimeUnit.MILLISECONDS);
            last = now;
            runServices();
            // Background threads get time to run between passes.
            Thread.sleep(10);
        }
    }

    /** Stops the backend, the listeners and the services. */
    public void close() throws Exception {
        for (ServiceController<? extends Service> service : services.values()) {
            service.destroy();
        }
        for (ServerSocket socket : listeners) {
            socket.close();
        }
        // This is null when the test never started a backend.
        if (backend != null) {
            backend.stop();
        }
    }
}
