/*
 * Gives each thread its own Random, taken from a per-thread holder.
 */
package util.random;

import concurrent.ThreadLocalSupplier;

import java.util.Random;

public final class ThreadLocalRandomSource extends RandomSource {
    public final ThreadLocalSupplier randomHolder = new ThreadLocalSupplier(1);

    @Override
    public final Random getRandom() {
        return (Random) randomHolder.get();
    }
}
