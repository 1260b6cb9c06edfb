package functions;

// Kotlin's one-argument function type under the name its callers use.
public interface AdResultCallback extends kotlin.jvm.functions.Function1<Object, Object> {
}
