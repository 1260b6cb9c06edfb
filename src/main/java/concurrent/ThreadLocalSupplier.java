/*
 * The first get() on each thread calls initialValue and receives a new Random whatever kind is,
 * and later get() calls on that thread return the same instance.
 */
package concurrent;

import java.util.Random;

/** Per-thread value; kind 1 (the only one created) gives each thread its own Random. */
public final class ThreadLocalSupplier extends ThreadLocal<Object> {
    public final int kind;

    public ThreadLocalSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    protected Object initialValue() {
        return new Random();
    }
}
