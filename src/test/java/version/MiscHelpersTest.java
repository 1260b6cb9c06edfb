/*
 * Collects small checks on shared helpers: VersionKey ordering, the random provider's range, the
 * AsyncHub singleton with a handler built on a given looper, and a few MultiAdapter kinds. The
 * tests are independent. Only the handler test runs the main Looper, so its posted task gets a
 * chance to execute.
 */
package version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;

import androidx.browser.customtabs.b_2;

import app.async.AsyncHub;
import app.async.MainHandlerExecutor;
import app.bridge.MultiAdapter;

import holders.ValueHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import util.random.RandomSourceHolder;

@RunWith(RobolectricTestRunner.class)
public class MiscHelpersTest {

    @Test
    public void versionKeysOrderByMajorThenMinor() {
        // Order uses major then minor as numbers, so the strings never decide it: 1.9 sorts before
        // 2.0, and 1.10 after 1.9.
        VersionKey v19 = new VersionKey(1, 9, "z", "a");
        assertTrue(v19.compareTo(new VersionKey(2, 0, "a", "b")) < 0);
        assertTrue(new VersionKey(1, 10, "a", "c").compareTo(v19) > 0);
    }

    @Test
    public void randomProviderGivesNumbersInRange() {
        for (int i = 0; i < 50; i++) {
            // Fifty draws act as a rough range check on nextInt(7), and each result must lie
            // between 0 and 6.
            int value = RandomSourceHolder.provider.nextInt(7);
            assertTrue(value >= 0 && value < 7);
        }
    }

    @Test
    public void asyncHubIsOneAndHandlerPostsOnItsLooper() {
        assertSame(AsyncHub.getInstance(), AsyncHub.getInstance());
        // The handler must use exactly the looper given, and the posted task runs only when the
        // main looper is idled.
        Handler handler = MainHandlerExecutor.createAsyncHandler(Looper.getMainLooper());
        assertSame(Looper.getMainLooper(), handler.getLooper());
        boolean[] ran = new boolean[1];
        handler.post(() -> ran[0] = true);
        ShadowLooper.idleMainLooper();
        assertTrue(ran[0]);
    }

    @Test
    public void adapterKindsAndValues() {
        // Kind 28 prints as an empty map.
        assertEquals("{}", new MultiAdapter(28).toString());
        // Kind 0 with a ValueHolder must return the held value from zza().
        assertEquals("kept", new MultiAdapter(new ValueHolder("kept"), 0).zza());
        // Kind 0 with an AdapterContext must build an object holding the same application context
        // and the kind value 12.
        MultiAdapter provider = new MultiAdapter(new adapter.AdapterContext(RuntimeEnvironment.getApplication()), 0);
        b_2 built = (b_2) provider.get();
        assertSame(RuntimeEnvironment.getApplication(), built.context);
        assertEquals(12, built.kind);
    }
}
