// Stand-in for okio's Path: t holds the path's bytes, t.o() their UTF-8 text.
package n6;

import java.nio.charset.StandardCharsets;

public final class y_2 {
    public final Bytes t;

    public y_2(String path) {
        this.t = new Bytes(path.getBytes(StandardCharsets.UTF_8));
    }

    // Stand-in for okio's ByteString.
    public static final class Bytes {
        public final byte[] data;

        public Bytes(byte[] data) {
            this.data = data;
        }

        public String o() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }
}
