// Stand-in for the SeekController's spring end listener (merged name q1.t).
package q1;

public final class t {
    public final u_2 a;

    public t(u_2 seekController) {
        this.a = seekController;
    }
}
