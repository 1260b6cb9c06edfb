// Stand-in for emoji2's MetadataListReader (merged name m3.b_2): s gives the font's metadata, here the
// mapped bytes as a read-only buffer.
package m3;

import java.nio.ByteBuffer;

public final class b_2 {
    public static ByteBuffer s(ByteBuffer buffer) {
        return buffer.asReadOnlyBuffer();
    }
}
