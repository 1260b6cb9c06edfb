/*
 * Random source that forwards nextInt to a java.util.Random the subclass supplies; the bound must
 * be positive.
 */
package util.random;

import java.util.Random;

/** A random source backed by a java.util.Random. */
public abstract class RandomSource extends RandomSourceHolder {
    public abstract Random getRandom();

    @Override
    public int nextInt(int bound) {
        return getRandom().nextInt(bound);
    }
}
