/*
 * Runs AdDisplayTask in mode 3 against a real context, a store with a lock and a counter, and a
 * loader whose scheduler lambda records retry requests. run() resets the store's u to 5, runs the
 * task once and checks that the completion callback fired. The three tests vary only connectivity
 * and whether the store's lock is held. Each then checks whether the transport was loaded at once
 * or queued for the next attempt, and what happened to u.
 */
package runnables;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import admob.AdDisplayTask;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UploadTaskTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final x2.g_2 store = new x2.g_2();
    private final List<Object> scheduled = new ArrayList<>();
    /**
     * Records each scheduled retry as its transport paired with the attempt number.
     */
    private final w2.j_2 loader = new w2.j_2(context, store, (c, attempt, force) -> scheduled.add(List.of(c, attempt)));
    private final q2.j_2 transport = new q2.j_2("cct");
    private int runs;

    private void run() {
        store.u = 5;
        // The 3 given here is the current attempt, so a retry is expected at 3 + 1 = 4.
        new AdDisplayTask(loader, transport, 3, () -> runs++).run();
        assertEquals(1, runs);
    }

    @Test
    public void mode3LoadsAtOnceWhenConnected() {
        run();
        assertEquals(List.of(transport), loader.e);
        assertTrue(scheduled.isEmpty());
        // Loading at once also sets u from 5 to 0.
        assertEquals(0, store.u);
    }

    @Test
    public void mode3QueuesTheNextAttemptWhenNotConnected() {
        shadowOf((ConnectivityManager) context.getSystemService("connectivity")).setActiveNetworkInfo(null);
        run();
        assertTrue(loader.e.isEmpty());
        assertEquals(List.of(List.of(transport, 4)), scheduled);
    }

    @Test
    public void mode3ReportsKeyPlusOneWhenTheStoreIsLocked() throws Exception {
        // The lock is taken on another thread that ends without unlocking, so it stays held when
        // run() executes. u then stays 5 and a retry is queued.
        Thread holder = new Thread(store.v::lock);
        holder.start();
        holder.join();
        run();
        assertTrue(loader.e.isEmpty());
        assertEquals(List.of(List.of(transport, 4)), scheduled);
        assertEquals(5, store.u);
    }
}
