// Stand-in for the transport runtime's event store (merged name x2.g_2), which is also its
// synchronization guard and client-metrics store: active contexts t, dropped-event count u, lock v.
package x2;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

public final class g_2 {
    public final ArrayList<Object> t = new ArrayList<>();
    public long u;
    public final ReentrantLock v = new ReentrantLock();

    // Runs the work under the store's lock; fails with y2.a_2 when another thread holds it.
    public void x(Runnable work) {
        if (!v.tryLock()) {
            throw new y2.a_2("Timed out while trying to acquire the lock.");
        }
        try {
            work.run();
        } finally {
            v.unlock();
        }
    }
}
