/*
 * Holds one state reference that is swapped without locks through a static
 * AtomicReferenceFieldUpdater. compareAndSet succeeds only when the current value is the very same
 * reference as expected, compared with ==, not equals.
 */
package core;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/** One atomically swapped state value (a ViewState, or markers.Markers.NONE when empty). */
public final class StateHolder {
    public static final AtomicReferenceFieldUpdater<StateHolder, Object> STATE = AtomicReferenceFieldUpdater.newUpdater(StateHolder.class, Object.class, "state");
    /**
     * newUpdater finds this field by the name "state" and requires it to be volatile, so renaming
     * it or dropping volatile makes class initialisation fail.
     */
    public volatile Object state;

    public StateHolder(Object state) {
        this.state = state;
    }

    public boolean compareAndSet(Object expected, Object update) {
        return STATE.compareAndSet(this, expected, update);
    }
}
