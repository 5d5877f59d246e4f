package androidx.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** l_2 case 1: the emoji font loader maps a font file and hands its metadata to the callback. */
@RunWith(RobolectricTestRunner.class)
public class EmojiFontTest {

    @Test
    public void loadsAFontFileAndHandsItsMetadataToTheCallback() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File font = new File(context.getCacheDir(), "font.ttf");
        // Copies the bundled font into the cache directory because the loader is given a file Uri.
        try (InputStream in = EmojiFontTest.class.getResourceAsStream("/fonts/AndroidClock.ttf")) {
            Files.write(font.toPath(), in.readAllBytes());
        }
        // One-element arrays let the anonymous callback record its outcome for the assertions
        // below.
        androidx.emoji2.text.n_2[] loaded = new androidx.emoji2.text.n_2[1];
        Throwable[] failed = new Throwable[1];
        androidx.emoji2.text.l_2.b_2 loader = new androidx.emoji2.text.l_2.b_2(context, new androidx.emoji2.text.l_2.a_2()) {
            // Overridden so the loader gets the copied file's Uri.
            @Override
            public l0.m_2 d() {
                return new l0.m_2(Uri.fromFile(font), 0, 400, false, 0);
            }
        };
        loader.h = new androidx.emoji2.text.f_2.h_2() {
            @Override
            public void b(androidx.emoji2.text.n_2 repo) {
                loaded[0] = repo;
            }

            @Override
            public void a(Throwable error) {
                failed[0] = error;
            }
        };
        // run() executes on the test thread, so both slots are settled when it returns.
        new l_2(1, loader).run();
        assertNull(failed[0]);
        assertNotNull(loaded[0].a);
        // The loader drops its callback once the load has finished.
        assertNull(loader.h);
    }
}
