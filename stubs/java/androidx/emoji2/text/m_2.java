// Stands in for androidx.emoji2.text.MetadataListReader (package-private there); keeps the font buffer.
package androidx.emoji2.text;

import java.nio.ByteBuffer;

public final class m_2 {
    public static ByteBuffer a(ByteBuffer buffer) {
        return buffer;
    }
}
