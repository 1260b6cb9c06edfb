/*
 * Pairs a reflective Type with its raw class, worked out once when constructed.
 */
package types;

import construct.TypeUtils;

import java.lang.reflect.Type;

/** A type to create instances of, with its raw class. */
public final class TypeRef {
    public final Type type;
    public final Class<?> rawClass;

    public TypeRef(Type type) {
        this.type = type;
        this.rawClass = TypeUtils.rawType(type);
    }
}
