/*
 * Picks the shared RandomSource once, at class load, from the platform API level.
 */
package util.random;

import android.os.Build;

import platform.BuildVersion;
import platformrandom.LegacyRandom;

public abstract class RandomSourceHolder {
    public static final RandomSource provider;

    public abstract int nextInt(int bound);

    static {
        Integer sdk = BuildVersion.apiLevel;
        // API levels below UPSIDE_DOWN_CAKE get ThreadLocalRandomSource; a null level, or that
        // level and above, gets LegacyRandom.
        provider = sdk != null && sdk < Build.VERSION_CODES.UPSIDE_DOWN_CAKE
                ? new ThreadLocalRandomSource()
                : new LegacyRandom();
    }
}
