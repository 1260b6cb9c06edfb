// Stand-in for androidx.lifecycle's ProcessLifecycleOwner (merged name k0_2): started (t) and
// resumed (u) counters, pause-sent (v) and stop-sent (w) flags, and its registry y.
package androidx.lifecycle;

public final class k0_2 {
    public int t;
    public int u;
    public boolean v = true;
    public boolean w = true;
    public final w_2 y = new w_2();
}
