// Stand-in for a merged Choreographer frame callback e1.f_2 that runs the given runnable.
package e1;

import android.view.Choreographer;

public final class f_2 implements Choreographer.FrameCallback {
    public final Runnable t;

    public f_2(Runnable runnable) {
        this.t = runnable;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        t.run();
    }
}
