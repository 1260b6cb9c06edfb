// Stand-in for a merged queued task n4.e_2 holding its action a.
package n4;

public final class e_2 {
    public final Runnable a;

    public e_2(Runnable action) {
        this.a = action;
    }
}
