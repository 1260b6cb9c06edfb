// Stand-in for Kotlin's Function0 under its shortened name.
package g5;

public interface a_2 extends kotlin.jvm.functions.Function0<Object> {
}
