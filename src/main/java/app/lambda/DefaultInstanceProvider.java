/*
 * A single instance is created when the class loads, and defaultInstance always returns that same
 * object.
 */
package app.lambda;

/** The default (empty) preference value message that PrefsMetadata's map entries start from. */
public final class DefaultInstanceProvider {
    public static final DefaultInstanceProvider DEFAULT_INSTANCE = new DefaultInstanceProvider();

    public static DefaultInstanceProvider defaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
