// Stand-in for androidx.transition's TransitionSet (merged name d0_2): total duration O, children P,
// current play time N set by H.
package q1;

import java.util.ArrayList;

public final class d0_2 extends x_2 {
    public long O;
    public long N = -1L;
    public final ArrayList<x_2> P = new ArrayList<>();

    public x_2 Q(int index) {
        return P.get(index);
    }

    public void H(long playTime, long lastPlayTime) {
        N = playTime;
    }
}
