/*
 * A fixed set of browser package names. LinkedHashSet keeps the listed order, and unmodifiableSet
 * makes any add or remove throw.
 */
package chrome;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class ChromePackages {

    // Stable first: findPackage tries them in this order.
    public static final Set<String> names = Collections.unmodifiableSet(new LinkedHashSet<>(Arrays.asList(
            "com.android.chrome", "com.chrome.beta", "com.chrome.dev", "com.chrome.canary",
            "com.google.android.apps.chrome")));
}
