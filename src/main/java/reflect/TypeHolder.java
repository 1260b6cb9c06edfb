/*
 * Captures a generic type argument at run time from an anonymous subclass's declared superclass.
 */
package reflect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** Subclass it as TypeHolder<X>() to read X at run time from type. */
public abstract class TypeHolder<T> {
    public final Type type;

    protected TypeHolder() {
        // A raw or indirect subclass makes this cast throw.
        this.type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
