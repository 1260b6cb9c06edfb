package k4;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * The app's banner view state: container d showing ad view x, the network tags of the session
 * (l all, m still to try), the tag index w shown (-1 none) and the pending refresh C.
 */
public final class k_2 {
    public final ViewGroup d;
    public final Handler u = new Handler(Looper.getMainLooper());
    public View x;
    public List l = kotlin.collections.CollectionsKt.emptyList();
    public List m = kotlin.collections.CollectionsKt.emptyList();
    // The ad unit being loaded and the loaded network's name.
    public Object n;
    public Object o;
    public Runnable C;
    public int w = -1;
    // Loading (y), destroyed (z) and refresh-scheduled (A) flags.
    public boolean y;
    public boolean z;
    public boolean A;

    public k_2(ViewGroup container) {
        this.d = container;
    }

    // Cancels the pending refresh.
    public void a() {
        if (C != null) {
            u.removeCallbacks(C);
        }
    }
}
