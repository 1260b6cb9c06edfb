// Stand-in for androidx.transition's SeekController (merged name u_2): current play time a, reset
// action f and its transition g.
package q1;

public final class u_2 {
    public long a;
    public androidx.fragment.app.o_2 f;
    public final d0_2 g;

    public u_2(d0_2 transition) {
        this.g = transition;
    }
}
