/*
 * Defers a construction error until an instance is actually needed. Creating the factory always
 * succeeds, and every construct() call throws JsonIOException with the stored message. kind only
 * labels the cause and does not change behaviour.
 */
package construct;

import com.google.gson.JsonIOException;

/**
 * Throws its message on every call. Kind 0: constructor not accessible, 1: interface or abstract
 * class, 2: no way to create the type without a registered creator.
 */
public final class FailingConstructor implements InstanceFactory {
    public final String message;
    public final int kind;

    public FailingConstructor(String message, int kind) {
        this.message = message;
        this.kind = kind;
    }

    @Override
    public Object construct() {
        throw new JsonIOException(message);
    }
}
