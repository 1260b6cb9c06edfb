/*
 * Supplies the calling thread's ThreadLocalRandom, looked up again on every call so each thread
 * gets its own.
 */
package platformrandom;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import util.random.RandomSource;

/** Uses the platform's ThreadLocalRandom. */
public final class LegacyRandom extends RandomSource {
    @Override
    public final Random getRandom() {
        return ThreadLocalRandom.current();
    }
}
