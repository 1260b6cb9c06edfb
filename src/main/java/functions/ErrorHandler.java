package functions;

// Kotlin's three-argument function type under the name its callers use.
public interface ErrorHandler extends kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
}
