// Stand-in for Kotlin's two-argument function type under its shortened name.
package g5;

public interface p_2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
