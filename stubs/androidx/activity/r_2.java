// Stand-in for androidx.activity's FullyDrawnReporter (merged name r_2): reports fully drawn once.
package androidx.activity;

public final class r_2 {
    public final Runnable t;
    public boolean u;

    public r_2(Runnable reportFullyDrawn) {
        this.t = reportFullyDrawn;
    }

    // The posted report: runs the reporter's action unless it already ran.
    public static void a(r_2 reporter) {
        if (!reporter.u) {
            reporter.u = true;
            reporter.t.run();
        }
    }
}
