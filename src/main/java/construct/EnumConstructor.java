/*
 * Creates an empty EnumSet or EnumMap for a declared generic type, taking the element or key class
 * from the first type argument.
 */
package construct;

import com.google.gson.JsonIOException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumMap;
import java.util.EnumSet;

/** Kind 0 builds an empty EnumSet of the element type, kind 1 an empty EnumMap of the key type. */
public final class EnumConstructor implements InstanceFactory {
    public final int kind;
    public final Type type;

    public EnumConstructor(int kind, Type type) {
        this.kind = kind;
        this.type = type;
    }

    @Override
    public Object construct() {
        // Kind 0 means EnumSet and any other kind means EnumMap, both for the object built and for
        // the error message.
        String name = kind == 0 ? "EnumSet" : "EnumMap";
        if (type instanceof ParameterizedType) {
            // For example, a type such as EnumSet<Color> yields Color. A raw EnumSet is not a
            // ParameterizedType, so it falls through to the throw.
            Type argument = ((ParameterizedType) type).getActualTypeArguments()[0];
            // A wildcard or a type variable is not a Class, so that argument fails the same way.
            if (argument instanceof Class) {
                return kind == 0 ? EnumSet.noneOf((Class) argument) : new EnumMap((Class) argument);
            }
        }
        throw new JsonIOException("Invalid " + name + " type: " + type);
    }
}
