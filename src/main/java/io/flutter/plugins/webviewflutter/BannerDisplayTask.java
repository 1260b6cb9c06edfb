/*
 * Swaps a loaded banner view into its session's container on the main thread, destroying the view
 * it replaces, then tells the session listener. It reads and writes BannerAdState's adView,
 * adContainer and isDestroyed.
 */
package io.flutter.plugins.webviewflutter;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.BaseAdView;
import com.tapminds.ads.banner.IxveTiaAdViewAdapterListener;
import com.tapminds.network.DataItem;

import app.banner.BannerAdState;
import logging.Logger2;

/**
 * Runs on the main thread: shows a loaded banner view in its session's container and tells the
 * session's listener, which gets the container (it keeps it across refreshes).
 */
public final class BannerDisplayTask implements Runnable {
    public final View view;
    public final DataItem tag;
    public final BannerAdState state;
    public final boolean isRefresh;

    public BannerDisplayTask(View view, DataItem tag, BannerAdState state, boolean isRefresh) {
        this.view = view;
        this.tag = tag;
        this.state = state;
        this.isRefresh = isRefresh;
    }

    @Override
    public final void run() {
        // The session may have ended while this was posted
        if (state.isDestroyed) {
            // The incoming view will never be attached, so it is destroyed and the listener is not
            // told.
            if (view instanceof BaseAdView) ((BaseAdView) view).destroy();
            return;
        }
        // Read before the swap so the old view can be destroyed afterwards; a refresh that hands
        // back the same view keeps it.
        View previous = state.adView;
        state.adContainer.removeAllViews();
        // addView throws when the child still has a parent, so a view moved from elsewhere is
        // detached first.
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        state.adContainer.addView(view);
        state.adView = view;
        // The replaced ad is no longer shown
        if (previous != view && previous instanceof BaseAdView) ((BaseAdView) previous).destroy();
        Logger2.info("DDDDDDDDDDDDDDD", (isRefresh ? "REFRESH SHOWN " : "SHOWN ") + tag.getPartner() + " " + tag.getAdUnitId());
        IxveTiaAdViewAdapterListener listener = state.adListener;
        if (listener != null) listener.onAdViewAdLoaded(state.adContainer);
    }
}
