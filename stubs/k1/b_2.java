// Stand-in for androidx.savedstate's Recreator (merged name k1.b_2), the observer registered for its owner.
package k1;

public final class b_2 {
    public final g_2 t;

    public b_2(g_2 owner) {
        this.t = owner;
    }
}
