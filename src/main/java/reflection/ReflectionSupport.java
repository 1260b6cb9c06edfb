/*
 * Builds text for reflection error messages: a readable constructor signature, and an optional
 * hint when module access was refused.
 */
package reflection;

import java.lang.reflect.Constructor;

public final class ReflectionSupport {
    public static final ReflectionSupport accessor = new ReflectionSupport();

    private ReflectionSupport() {
    }

    /** "pkg.Name(ParamType, ...)" for error messages. */
    public static String describe(Constructor<?> constructor) {
        // E.g. ArrayList's int constructor gives java.util.ArrayList(int); parameters use simple
        // names, so nested types lose their outer class.
        StringBuilder sb = new StringBuilder(constructor.getDeclaringClass().getName()).append('(');
        Class<?>[] params = constructor.getParameterTypes();
        for (int i = 0; i < params.length; i++) {
            if (i > 0) sb.append(", ");
            sb.append(params[i].getSimpleName());
        }
        return sb.append(')').toString();
    }

    /** A pointer to the troubleshooting guide when the module system refused access, else "". */
    public static String troubleshootingSuffix(Exception cause) {
        // Compared by name, so the check needs no reference to a class that older runtimes lack.
        if (cause.getClass().getName().equals("java.lang.reflect.InaccessibleObjectException")) {
            return "\nSee https://github.com/google/gson/blob/main/Troubleshooting.md#reflection-inaccessible";
        }
        return "";
    }
}
