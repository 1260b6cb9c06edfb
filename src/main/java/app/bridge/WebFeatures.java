/*
 * Checks support by looking the feature's name up in the current provider factory's featureList on
 * every isSupported call, so a change to the static factory shows up on the next call.
 */
package app.bridge;

import java.util.Arrays;

import webkit.ProviderFactory;

/** A WebView feature, supported when the installed provider factory lists it. */
public final class WebFeatures {
    public static final WebFeatures messagePayload = new WebFeatures("WEB_MESSAGE_ARRAY_BUFFER");
    // The WebView provider's factory in use; null (no provider) supports nothing.
    public static volatile ProviderFactory factory;

    public final String name;

    public WebFeatures(String name) {
        this.name = name;
    }

    public boolean isSupported() {
        // The factory is read once into a local, so the null check and the featureList call use
        // the same object even if another thread replaces factory in between.
        ProviderFactory current = factory;
        return current != null && Arrays.asList(current.featureList()).contains(name);
    }
}
