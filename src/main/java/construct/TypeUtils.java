/*
 * Static reflection helpers, whose rawType relies on Gson's TypeToken to strip the generic
 * arguments from a Type.
 */
package construct;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public final class TypeUtils {
    /**
     * Private constructor, so the class is used only through its static methods.
     */
    private TypeUtils() {
    }

    // Called for its side effect of loading this class before reflection starts; nothing else to do.
    public static void ensureLoaded() {
    }

    /** The class behind a type: List<String> gives List, a type variable gives Object. */
    public static Class<?> rawType(Type type) {
        return TypeToken.get(type).getRawType();
    }
}
