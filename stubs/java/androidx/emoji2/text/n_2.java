// Stands in for androidx.emoji2.text.MetadataRepo (private constructor there).
package androidx.emoji2.text;

import android.graphics.Typeface;

import java.nio.ByteBuffer;

public final class n_2 {
    public final Typeface a;
    public final ByteBuffer b;

    public n_2(Typeface a, ByteBuffer b) {
        this.a = a;
        this.b = b;
    }
}
