package com.talvalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.talvalix.Models.ServerInit;

import notification.NotificationHelper;
import v2ray.V2RayState;
import v2ray.V2RayState.ConnectionStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The connection screen's power button (connect, disconnect) and its live status, with the V2Ray
 * engine stand-in and the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectionScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private TestHost host;

    @Before
    public void setUp() throws Exception {
        host = new TestHost();
        // Alpha and Beta answer on live listeners and Gamma sits on a closed port, giving the
        // three servers open() waits for.
        host.backend("backend.json", host.listener(), host.listener(), TestHost.closedPort());
    }

    @After
    public void tearDown() throws Exception {
        host.close();
    }

    @Test
    public void connectAsksThenStartsEngineWithServerAndExclusionsAndServerSurvivesRestart() throws Exception {
        // Exclusions are stored under the keys "0", "1"; BLOCKED_APPS below expects them after the
        // two fixed entries, in key order.
        app.getSharedPreferences("blockedAppList", 0).edit().putString("0", "org.example.one").putString("1", "org.example.two").commit();
        ConnectionActivity screen = open(host.screen());
        ServerInit beta = server(screen, 1);
        screen.selectedServer = beta;
        screen.powerButton.performClick();
        AlertDialog dialog = latest();
        assertEquals("Are you sure to connect to Beta", text(dialog, R.id.tv_title));
        // Waits for the button row to appear before tapping yes, as a user would have to.
        host.waitFor(() -> dialog.findViewById(R.id.ll_btn).getVisibility() == View.VISIBLE);

        dialog.findViewById(R.id.tv_yes).performClick();
        assertFalse(dialog.isShowing());
        assertColour(R.color.connecting, screen);
        // Not started at 1.4 s but started by 1.5 s, which pins the engine start delay between
        // those two times.
        ShadowLooper.idleMainLooper(1400, TimeUnit.MILLISECONDS);
        assertNull(engineStart());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Intent start = engineStart();
        assertEquals(beta.getServer().getConfig(), start.getStringExtra("CONFIG"));
        // The app's own package and the engine library always come first, then the stored
        // exclusions.
        assertEquals(List.of("com.talvalix", "dev.dev7.lib.v2ray", "org.example.one", "org.example.two"), start.getSerializableExtra("BLOCKED_APPS"));
        host.waitFor(() -> ConnectionActivity.connectionState == 1);
        assertColour(R.color.connected, screen);

        // A fresh screen must restore Beta from storage, not from the earlier instance.
        ConnectionActivity restarted = host.screen();
        assertEquals("Beta", text(restarted.selectLocationButton));
        assertEquals(beta.getServer().getConfig(), restarted.selectedServer.getServer().getConfig());
    }

    @Test
    public void powerWithoutServerOpensLocationList() throws Exception {
        ConnectionActivity screen = open(host.screen());
        screen.powerButton.performClick();
        host.waitFor(() -> screen.locationSnackbar.isShown());
        // State 3 is the disconnected value, the same one a V2RAY_DISCONNECTED broadcast sets
        // below; no connect was attempted.
        assertEquals(3, ConnectionActivity.connectionState);
    }

    @Test
    public void disconnectAsksNoChangesNothingDisconnectStopsEngineAndResetsScreen() throws Exception {
        ConnectionActivity screen = open(host.screen());
        connect(screen);
        // Wait for a measured ping, so the later "- ms" proves a reset rather than the initial
        // text.
        host.waitFor(() -> text(screen.pingText).matches("\\d+ ms"));
        // A nonzero duration keeps the connection; "00:00:00" would stop the engine (see the
        // zero-duration test).
        send(ConnectionStatus.V2RAY_CONNECTED, "00:00:09");
        screen.powerButton.performClick();
        AlertDialog ask = screen.secondaryDialog;
        assertEquals("Are you sure you want to disconnect?", text(ask, R.id.tv_title));
        ask.findViewById(R.id.tv_no).performClick();
        assertFalse(ask.isShowing());
        // No service started means "No" left the engine untouched.
        assertNull(shadowOf(app).peekNextStartedService());
        assertEquals(1, ConnectionActivity.connectionState);
        assertColour(R.color.connected, screen);

        screen.powerButton.performClick();
        AlertDialog again = screen.secondaryDialog;
        assertEquals("Disconnect", text(again, R.id.tv_yes));
        again.findViewById(R.id.tv_yes).performClick();
        host.waitFor(() -> V2RayState.state == ConnectionStatus.V2RAY_DISCONNECTED);
        // Applies the UI updates posted by the disconnect before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(again.isShowing());
        assertEquals(3, ConnectionActivity.connectionState);
        assertEquals(List.of("0 kb/s", "0 kb/s", "--:--:--"), status(screen));
        assertEquals("- ms", text(screen.pingText));
        assertColour(R.color.disconnected, screen);
    }

    @Test
    public void broadcastsDriveStateColoursSpeedsAndDuration() throws Exception {
        ConnectionActivity screen = host.screen();
        // A broadcast without STATE is ignored, so the upload text keeps its initial "0 kb/s".
        app.sendBroadcast(new Intent("V2RAY_CONNECTION_INFO").putExtra("UPLOAD_SPEED", "9 kb/s"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0 kb/s", text(screen.uploadSpeedText));

        send(ConnectionStatus.V2RAY_CONNECTING, null);
        assertEquals(2, ConnectionActivity.connectionState);
        assertColour(R.color.connecting, screen);
        send(ConnectionStatus.V2RAY_CONNECTED, "01:02:03");
        assertEquals(1, ConnectionActivity.connectionState);
        assertColour(R.color.connected, screen);
        assertEquals(List.of("3 kb/s", "4 kb/s", "01:02:03"), status(screen));
        send(ConnectionStatus.V2RAY_DISCONNECTED, null);
        assertEquals(3, ConnectionActivity.connectionState);
        assertColour(R.color.disconnected, screen);
        // While disconnected the power button shows the duration placeholder, not a label.
        assertEquals("--:--:--", text(screen.powerButton));
    }

    @Test
    public void disconnectRightAfterConnectingKeepsConnectingLook() throws Exception {
        ConnectionActivity screen = host.screen();
        send(ConnectionStatus.V2RAY_CONNECTING, null);
        send(ConnectionStatus.V2RAY_DISCONNECTED, null);
        assertEquals(3, ConnectionActivity.connectionState);
        // The state becomes 3, but the background keeps the connecting colour when no connected
        // state came in between.
        assertColour(R.color.connecting, screen);
    }

    @Test
    public void zeroDurationStopsEngineAndNextStartGoesThroughSplash() throws Exception {
        connect(open(host.screen()));
        send(ConnectionStatus.V2RAY_CONNECTED, "00:00:00");
        host.waitFor(() -> V2RayState.state == ConnectionStatus.V2RAY_DISCONNECTED);
        ConnectionActivity recreated = host.screen();
        // A screen created after the zero-duration stop closes at once and hands over to the
        // splash.
        assertTrue(recreated.isFinishing());
        assertEquals(SplashActivity.class.getName(), shadowOf(recreated).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pingPollingShowsConnectedServerDelayThenMinusOneWhenUnreachable() throws Exception {
        ConnectionActivity screen = open(host.screen());
        connect(screen);
        host.waitFor(() -> text(screen.pingText).matches("\\d+ ms"));
        // The first listener is Alpha's, the connected server; closing it makes the next poll
        // report -1.
        host.listeners.get(0).close();
        host.waitFor(() -> text(screen.pingText).equals("-1 ms"));
    }

    /** Waits for the backend's three servers (Alpha, Beta on listeners, Gamma unreachable). */
    private ConnectionActivity open(ConnectionActivity screen) throws Exception {
        host.waitFor(() -> screen.serverList.size() == 3);
        return screen;
    }

    /** The engine already runs with Alpha, the selected server (as an earlier connect left it). */
    private void connect(ConnectionActivity screen) throws Exception {
        screen.selectedServer = server(screen, 0);
        // Starts the engine directly, skipping the confirmation dialog.
        NotificationHelper.start(app, "test", screen.selectedServer.getServer().getConfig(), new ArrayList<>());
        host.waitFor(() -> ConnectionActivity.connectionState == 1);
    }

    private static ServerInit server(ConnectionActivity screen, int index) {
        return (ServerInit) screen.serverList.get(index);
    }

    /** The engine's start command among the services started and not yet run by the host. */
    private Intent engineStart() {
        for (Intent intent : shadowOf(app).getAllStartedServices()) {
            if (intent.getSerializableExtra("COMMAND") == V2RayState.Command.START_SERVICE) {
                return intent;
            }
        }
        // Null while the engine start is still pending, as checked at 1.4 s.
        return null;
    }

    private void send(ConnectionStatus state, String duration) {
        app.sendBroadcast(new Intent("V2RAY_CONNECTION_INFO").putExtra("STATE", state)
                .putExtra("UPLOAD_SPEED", "3 kb/s").putExtra("DOWNLOAD_SPEED", "4 kb/s").putExtra("DURATION", duration));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertColour(int colour, ConnectionActivity screen) {
        // The layout background must be a ColorDrawable, or this cast fails.
        assertEquals(app.getColor(colour), ((ColorDrawable) screen.findViewById(R.id.mainActivityLayout).getBackground()).getColor());
    }

    private static AlertDialog latest() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static List<String> status(ConnectionActivity s) {
        return List.of(text(s.uploadSpeedText), text(s.downloadSpeedText), text(s.powerButton));
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private static String text(AlertDialog dialog, int id) {
        return text((TextView) dialog.findViewById(id));
    }
}
