// Stand-in for a Material merged runnable holder t1.h_2: the sheet behavior it acts on.
package t1;

public final class h_2 {
    public final Object u;

    public h_2(Object behavior) {
        this.u = behavior;
    }
}
