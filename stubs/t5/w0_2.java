// Stand-in for kotlinx.coroutines' StateFlowImpl (merged name w0_2): its state t, read through the
// updater y, holds the null marker u5.c_2.b in place of null.
package t5;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class w0_2 {
    public static final AtomicReferenceFieldUpdater<w0_2, Object> y = AtomicReferenceFieldUpdater.newUpdater(w0_2.class, Object.class, "t");
    public volatile Object t;

    public w0_2(Object initial) {
        a(initial);
    }

    public void a(Object value) {
        y.set(this, value == null ? u5.c_2.b : value);
    }
}
