// Stand-in for the Uploader's merged lambda w2.f_2: schedules the context for the next attempt.
package w2;

public final class f_2 implements Runnable {
    public final j_2 t;
    public final q2.j_2 u;
    public final int v;

    public f_2(j_2 uploader, q2.j_2 context, int attempt) {
        this.t = uploader;
        this.u = context;
        this.v = attempt;
    }

    @Override
    public void run() {
        t.d.h(u, v + 1, false);
    }
}
