// Stand-in for ActivityResultRegistry's CallbackAndContract (merged name e.f_2): callback a, contract b.
package e;

public final class f_2 {
    public final b_2 a;
    public final Object b;

    public f_2(b_2 callback, Object contract) {
        this.a = callback;
        this.b = contract;
    }
}
