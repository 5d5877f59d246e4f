package com.talvalix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import v2ray.V2RayState;

/** The V2Ray test screen: the mode toggle, connect and disconnect with the typed config, the delay. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private TestHost host;
    private MainActivity screen;

    @Before
    public void setUp() {
        host = new TestHost();
        screen = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        host.close();
    }

    @Test
    public void modeTextTogglesConnectionModeWhileDisconnected() {
        // Mode 1 is VPN_TUN and mode 2 is PROXY_ONLY, as the label texts show.
        screen.connectionModeText.performClick();
        assertEquals(2, V2RayState.connectionMode);
        assertEquals("connection mode : PROXY_ONLY (tap to toggle)", screen.connectionModeText.getText().toString());
        screen.connectionModeText.performClick();
        assertEquals(1, V2RayState.connectionMode);
        assertEquals("connection mode : VPN_TUN (tap to toggle)", screen.connectionModeText.getText().toString());
    }

    @Test
    public void connectButtonStartsTypedConfigShowsDelayRefusesModeChangeAndStops() throws Exception {
        int port = host.listener();
        // Only the outbound address and port are filled in, pointing at a local listener so a
        // delay can be measured.
        String config = "{\"outbounds\":[{\"settings\":{\"vnext\":[{\"address\":\"127.0.0.1\",\"port\":" + port + "}]}}]}";
        screen.configText.setText(config);
        TextView connect = screen.findViewById(R.id.connect_button);

        connect.performClick();
        assertEquals(config, shadowOf(screen.getApplication()).peekNextStartedService().getStringExtra("CONFIG"));
        // The pattern accepts only a positive delay with no leading zero; 0 or -1 would not match.
        host.waitFor(() -> screen.delayText.getText().toString().matches("connected server delay : [1-9][0-9]*ms"));
        assertEquals(V2RayState.ConnectionStatus.V2RAY_CONNECTED, V2RayState.state);
        // Exactly one service ran for the connect.
        assertEquals(1, host.services.size());

        // While connected, the mode change is refused with a toast and the mode stays 1.
        screen.connectionModeText.performClick();
        assertEquals(1, V2RayState.connectionMode);
        assertEquals("You can change the connection type only when you do not have an active connection.", ShadowToast.getTextOfLatestToast());

        // A second tap on the same button disconnects.
        connect.performClick();
        host.waitFor(() -> V2RayState.state == V2RayState.ConnectionStatus.V2RAY_DISCONNECTED);
        assertEquals("connected server delay : wait for connection", screen.delayText.getText().toString());
    }
}
