// Stand-in for androidx.activity's ReportFullyDrawnExecutor (merged name o_2): the pending action u.
package androidx.activity;

public final class o_2 {
    public Runnable u;
}
