package com.talvalix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric as the system would, with the backend stand-in and
 * stubs/backend/data.json, and prints the screens and texts it reaches. Not part of the test run:
 * `mvn -B test -Dtest=AppLauncher` (README).
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void start() throws Exception {
        TestHost host = new TestHost();
        // The path is relative to the working directory, so this must run from the project root,
        // as the Maven command does.
        String data = new String(Files.readAllBytes(Paths.get("stubs/backend/data.json")), StandardCharsets.UTF_8);
        host.backend = TestHost.startBackend(data);
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            print(splash);
            // The splash finishes only after its fetch, so the started intent can be read only
            // once it is finishing.
            host.waitFor(splash::isFinishing);
            System.out.println("getAll5 requests served: " + host.backend.requests.size());
            Intent next = shadowOf(splash).getNextStartedActivity();
            // Only create() runs, so isFinishing afterwards reflects a refusal during creation,
            // not a later lifecycle step.
            ConnectionActivity screen = Robolectric.buildActivity(ConnectionActivity.class, next).create().get();
            print(screen);
            System.out.println(screen.isFinishing() ? "ConnectionActivity: the licence check refused, the screen closed" : "ConnectionActivity: open");
        } finally {
            // Runs even when a step throws, so what the host opened is released.
            host.close();
        }
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // Hidden and empty TextViews are skipped, so only text a user could read is printed.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
