package com.talvalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;

import app.remote.AdsManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The connection screen's update prompt, from the backend's "lav" section (this build is 6). */
@RunWith(RobolectricTestRunner.class)
public class UpdatePromptTest {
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
    public void newerVersionOpensUpdateDialogWithLinkStoreAndLater() throws Exception {
        // Version 7 is newer than this build's 6.
        ConnectionActivity screen = start("7", "https://example.org/app");
        AlertDialog dialog = screen.updateDialog;
        assertTrue(dialog.isShowing());
        // Back and taps outside cannot dismiss the dialog.
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals("Faster servers", ((TextView) dialog.findViewById(R.id.update_card_description)).getText().toString());

        View link = dialog.findViewById(R.id.update_layout_update_link);
        assertEquals(View.VISIBLE, link.getVisibility());
        link.performClick();
        // The link opens through a chooser whose wrapped intent carries the link as its data.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Uri.parse("https://example.org/app"), ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getData());

        dialog.findViewById(R.id.update_layout_update_googleplay).performClick();
        // The store button opens the market page for this package.
        assertEquals("market://details?id=com.talvalix", shadowOf(screen).getNextStartedActivity().getDataString());

        dialog.findViewById(R.id.update_layout_update_later).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void emptyLinkHidesLinkCard() throws Exception {
        // An empty link still shows the dialog but hides the link card.
        AlertDialog dialog = start("7", "").updateDialog;
        assertEquals(View.GONE, dialog.findViewById(R.id.update_layout_update_link).getVisibility());
    }

    @Test
    public void sameVersionShowsNothing() throws Exception {
        // An equal version leaves updateDialog null, so only a newer version prompts.
        assertNull(start("6", "https://example.org/app").updateDialog);
    }

    @Test
    public void nonNumericVersionShowsNothing() throws Exception {
        // "7.1" is greater than 6 yet shows nothing: the version must be a whole number.
        assertNull(start("7.1", "https://example.org/app").updateDialog);
    }

    /** The app's start: the splash screen fetches the config, then the connection screen opens. */
    private ConnectionActivity start(String version, String link) throws Exception {
        host.backend("backend.json", 1, 2, 3);
        JsonObject lav = host.backend.data.getAsJsonObject("lav");
        lav.addProperty("version", version);
        lav.addProperty("link", link);
        lav.addProperty("description", "Faster servers");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        host.waitFor(splash::isFinishing);
        assertEquals(ConnectionActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(AdsManager.config.has("lav"));
        return host.screen();
    }
}
