// Stand-in for androidx.lifecycle's LifecycleRegistry (merged name w_2): keeps its observers and
// the events it was asked to handle, in order.
package androidx.lifecycle;

import java.util.ArrayList;

public final class w_2 {
    public final ArrayList<Object> t = new ArrayList<>();
    public final ArrayList<n_2> u = new ArrayList<>();

    public void a(Object observer) {
        t.add(observer);
    }

    public void e(n_2 event) {
        // Only records the event; LifecycleRegistry would also move its state and notify
        // observers.
        u.add(event);
    }
}
