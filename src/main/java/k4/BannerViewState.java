/*
 * Holds one banner container's mutable state across a load-and-refresh cycle, with a handler on
 * the main looper for the delayed refresh.
 */
package k4;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * The app's banner view state: the container showing adView, the session's network tags (all,
 * and those still to try), the index of the tag shown (-1 none) and the pending refresh.
 */
public final class BannerViewState {
    public final ViewGroup container;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public View adView;
    /**
     * Both lists start empty rather than null, so callers can iterate them before any tags arrive.
     */
    public List tags = kotlin.collections.CollectionsKt.emptyList();
    public List pendingTags = kotlin.collections.CollectionsKt.emptyList();
    // The ad unit being loaded and the loaded network's name.
    public Object adUnit;
    public Object network;
    public Runnable refreshTask;
    public int shownIndex = -1;
    public boolean loading;
    public boolean destroyed;
    public boolean refreshScheduled;

    public BannerViewState(ViewGroup container) {
        this.container = container;
    }

    // Cancels the pending refresh.
    public void cancelRefresh() {
        if (refreshTask != null) {
            handler.removeCallbacks(refreshTask);
        }
    }
}
