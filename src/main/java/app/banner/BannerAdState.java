/*
 * Holds the mutable state of one banner ad session: identity fields fixed at construction, the
 * waterfall lists, refresh counters and the view currently shown. Refresh timing runs on a Handler
 * bound to the main looper, and scheduleRefresh, cancelRefresh and destroy all read and write
 * refreshRunnable and the timing fields. scheduleRefresh calls cancelRefresh first, so a new
 * schedule replaces any earlier posted runnable. destroy sets isDestroyed before cancelling, so a
 * later scheduleRefresh call returns without posting.
 */
package app.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.BaseAdView;
import com.tapminds.adapter.listener.IxveTiaAdapterResponseParameters;
import com.tapminds.ads.banner.IxveTiaAdViewAdapterListener;
import com.tapminds.network.AdData;
import com.tapminds.network.DataItem;
import com.tapminds.tapmindsads.IxveTiaAdFormat;

import java.lang.ref.WeakReference;
import java.util.List;

import collections.AdSettings;
import kotlin.jvm.functions.Function1;

public final class BannerAdState {
    public boolean isPaused;
    public boolean isStopped;
    public IxveTiaAdViewAdapterListener adListener;
    public androidx.work.impl.background.greedy.BannerTask refreshRunnable;
    public boolean isRefreshPaused;
    public long refreshRemainingMs;
    /**
     * Wall-clock time in ms at which the posted refresh is due; 0 when nothing is scheduled.
     */
    public long nextRefreshTimeMs;
    public WeakReference<Context> contextRef;
    public AdData adData;
    public String adUnitId;
    /**
     * A null value, or one of zero or below, makes scheduleRefresh post nothing.
     */
    public Integer refreshLimit;
    public boolean enableRefresh;
    public int refreshNumber;
    public int noFillCount;
    public boolean isRefreshFlag;
    public View adView;
    public boolean isLoading;
    /**
     * volatile so a read on another thread sees the flag once destroy has set it.
     */
    public volatile boolean isDestroyed;
    public final String sessionId;
    public final String placementName;
    public final String partner;
    public final FrameLayout adContainer;
    public final IxveTiaAdapterResponseParameters adapterParameters;
    public final IxveTiaAdFormat adFormat;
    public final String responseId;
    public final String sdkVersion;
    public final String sizeId;
    public final int adWidth;
    public final int adHeight;
    public List<DataItem> waterfallItems;
    public List<DataItem> pendingItems;
    public int retryDelayMs;
    public int maxNoFill;
    public int currentTagIndex;
    public final Handler mainHandler;

    public BannerAdState(String sessionId, String placementName, String partner, FrameLayout adContainer, IxveTiaAdapterResponseParameters adapterParameters, IxveTiaAdFormat adFormat, String responseId, String sdkVersion, String sizeId, int adWidth, int adHeight) {
        this.sessionId = sessionId;
        this.placementName = placementName;
        this.partner = partner;
        this.adContainer = adContainer;
        this.adapterParameters = adapterParameters;
        this.adFormat = adFormat;
        this.responseId = responseId;
        this.sdkVersion = sdkVersion;
        this.sizeId = sizeId;
        this.adWidth = adWidth;
        this.adHeight = adHeight;
        // Both lists start as the same AdSettings.INSTANCE object. Replace them rather than modify
        // them, since a change made through one would show through the other and through every
        // other holder of that instance.
        this.pendingItems = this.waterfallItems = AdSettings.INSTANCE;
        // Defaults: a 10000 ms no-fill retry delay, at most 3 empty walks, currentTagIndex -1 until an
        // index is set.
        this.retryDelayMs = 10000;
        this.maxNoFill = 3;
        this.currentTagIndex = -1;
        // Bound to the main looper, so posted refresh runnables run on the UI thread.
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /** Ends the session (on the main thread): no more refreshes, and the shown ad is destroyed. */
    public final void destroy() {
        // Set first because scheduleRefresh checks this flag, so nothing can be posted again after
        // this point.
        this.isDestroyed = true;
        cancelRefresh();
        // Only a BaseAdView gets its own destroy call; any other view is just removed from the
        // container.
        if (this.adView instanceof BaseAdView) ((BaseAdView) this.adView).destroy();
        this.adContainer.removeAllViews();
    }

    /**
     * Removes any pending refresh from the handler and zeroes every timing field, leaving the
     * state with nothing scheduled. When nothing is posted, the null runnable is skipped and the
     * fields are still reset.
     */
    public final void cancelRefresh() {
        androidx.work.impl.background.greedy.BannerTask runnable = this.refreshRunnable;
        if (runnable != null) {
            this.mainHandler.removeCallbacks(runnable);
        }
        this.refreshRunnable = null;
        this.nextRefreshTimeMs = 0L;
        this.refreshRemainingMs = 0L;
        this.isRefreshPaused = false;
    }

    public final void scheduleRefresh(long delayMs, String source, Function1 callback) {
        // Cancelling first means a repeated call moves the due time instead of stacking a second
        // runnable.
        cancelRefresh();
        if (!this.isDestroyed && !this.isStopped && this.enableRefresh) {
            // A refreshLimit of null, 0 or below posts nothing. The cancel above has already run,
            // so any earlier refresh is gone as well.
            if (this.refreshLimit == null || this.refreshLimit.intValue() <= 0) {
                return;
            }
            this.refreshRunnable = new androidx.work.impl.background.greedy.BannerTask(10, this, callback);
            // Example: delayMs 30000 at time T records T+30000 and posts the task 30000 ms later.
            // source is not used in this method.
            this.nextRefreshTimeMs = System.currentTimeMillis() + delayMs;
            this.mainHandler.postDelayed(this.refreshRunnable, delayMs);
        }
    }
}
