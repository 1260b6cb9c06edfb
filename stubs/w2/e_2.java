// Stand-in for the transport runtime's merged lambda w2.e_2; kind 1 (the one used) resets the
// store's client metrics.
package w2;

public final class e_2 implements Runnable {
    public final Object t;
    public final int u;

    public e_2(Object target, int kind) {
        this.t = target;
        this.u = kind;
    }

    @Override
    public void run() {
        ((x2.g_2) t).u = 0;
    }
}
