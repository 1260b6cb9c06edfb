/*
 * Checks kind 12 of MultiRunnable, which loads a font through a loader built from a context, a
 * request wrapping a URI and a result code, and a callback object. load() runs one load and
 * returns the callback. On success the callback's t holds a pair of typeface and byte buffer. On
 * failure its u holds the exception.
 */
package runnables;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;

import androidx.activity.MultiRunnable;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EmojiFontLoadTest {
    private static h6.d_2 load(Uri uri, int resultCode) {
        Context context = RuntimeEnvironment.getApplication();
        h6.d_2 callback = new h6.d_2();
        n0.o_2 loader = new n0.o_2(context, new k6.a_2(new b0.k_2(uri, resultCode)), callback);
        new MultiRunnable(loader, 12).run();
        // Every load, whether it succeeds or fails, must leave loader.h null afterwards.
        assertNull(loader.h);
        return callback;
    }

    @Test
    public void kind12DeliversTypefaceAndMetadataOnResultZero() throws Exception {
        File font = new File(RuntimeEnvironment.getApplication().getCacheDir(), "emoji.ttf");
        // Four bytes are enough, because the test checks only that a Typeface comes back and that
        // the buffer still has all four bytes remaining.
        Files.write(font.toPath(), new byte[] { 1, 2, 3, 4 });
        h6.d_2 callback = load(Uri.fromFile(font), 0);
        assertNull(callback.u);
        assertTrue(callback.t.t instanceof Typeface);
        assertEquals(4, ((ByteBuffer) callback.t.u).remaining());
    }

    @Test
    public void kind12ReportsFailuresThroughTheCallback() {
        // A non-zero result code fails before the file is opened, and the message quotes the code.
        // With code 0 the missing file gives the open error instead.
        h6.d_2 callback = load(Uri.fromFile(new File("/nonexistent/emoji.ttf")), 3);
        assertNull(callback.t);
        assertEquals("fetchFonts result is not OK. (3)", callback.u.getMessage());
        callback = load(Uri.fromFile(new File("/nonexistent/emoji.ttf")), 0);
        assertEquals("Unable to open file.", callback.u.getMessage());
    }
}
