/*
 * Appends through a ByteArrayOutputStream and keeps the byte count in size. A read copies out the
 * whole buffer, resets it, writes the unread tail back and returns the front part.
 */
package bytes;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** A byte buffer written at the end and read from the front. */
public final class ByteAccumulator {
    public final ByteArrayOutputStream out = new ByteArrayOutputStream();
    public long size;

    public void writeByte(int b) {
        out.write(b);
        size++;
    }

    public void writeUtf8(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        out.write(bytes, 0, bytes.length);
        size += bytes.length;
    }

    /** Removes and returns the first count bytes. */
    public byte[] readByteArray(long count) throws EOFException {
        // Asking for more than size throws EOFException before any bytes are removed.
        if (count > size) throw new EOFException();
        byte[] all = out.toByteArray();
        out.reset();
        // For example, with 10 bytes and count 4, bytes 4 to 9 are written back, size becomes 6,
        // and the first 4 bytes are returned.
        out.write(all, (int) count, all.length - (int) count);
        size -= count;
        return Arrays.copyOf(all, (int) count);
    }
}
