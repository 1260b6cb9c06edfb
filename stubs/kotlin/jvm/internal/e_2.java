// Stand-in for Kotlin's kotlin.jvm.internal.ClassReference: a class reference over a Java class.
package kotlin.jvm.internal;

public final class e_2 {
    public final Class<?> jClass;

    public e_2(Class<?> jClass) {
        this.jClass = jClass;
    }

    public Class<?> a() {
        return jClass;
    }
}
