/*
 * Wraps a banner adapter listener so one tag's load outcome drives the waterfall in
 * BannerRefresher, while other callbacks go straight to the delegate. A Ref.BooleanRef shared with
 * the TagTimeoutTask marks the tag as settled; the first load or failure sets it and removes the
 * pending timeout from BannerRefresher.mainHandler. A failure moves on through loadAdAt at index +
 * 1, a load goes to dispatchLoad, and a display schedules the next refresh. Display failures reach
 * the delegate only when the load is not a refresh.
 */
package app.banner

import android.os.Bundle
import android.view.View
import logging.Logger2
import com.tapminds.adapter.listener.IxveTiaAdapterError
import com.tapminds.ads.banner.IxveTiaAdViewAdapterListener
import com.tapminds.network.DataItem
import kotlin.jvm.internal.Ref

internal class AdViewListenerWrapper(
    private val session: BannerAdState,
    private val dataItem: DataItem,
    private val refreshing: Boolean,
    private val tags: List<DataItem>,
    private val state: Ref.BooleanRef,   // set once the tag has loaded, failed or timed out
    private val timeoutTask: TagTimeoutTask,
    private val index: Int,
    private val delegate: IxveTiaAdViewAdapterListener?,
) : IxveTiaAdViewAdapterListener {

    override fun onAdViewAdHidden() { delegate?.onAdViewAdHidden() }
    override fun onAdViewAdHidden(bundle: Bundle?) { delegate?.onAdViewAdHidden(bundle) }

    override fun onAdViewAdDisplayFailed(error: IxveTiaAdapterError) {
        // During a refresh, display failures are kept from the delegate.
        if (!refreshing) delegate?.onAdViewAdDisplayFailed(error)
    }
    override fun onAdViewAdDisplayFailed(error: IxveTiaAdapterError, bundle: Bundle?) {
        if (!refreshing) delegate?.onAdViewAdDisplayFailed(error, bundle)
    }
    override fun onAdViewAdClicked() { delegate?.onAdViewAdClicked() }
    override fun onAdViewAdClicked(bundle: Bundle?) { delegate?.onAdViewAdClicked(bundle) }
    override fun onAdViewAdLoaded(view: View) {
        // Only the first settling callback removes the timeout, but dispatchLoad runs on every
        // load callback whether or not the flag was already set.
        if (!state.element) {
            state.element = true
            BannerRefresher.mainHandler.removeCallbacks(timeoutTask)
        }
        BannerRefresher.dispatchLoad(view, dataItem, session, refreshing)
    }
    override fun onAdViewAdLoaded(view: View, bundle: Bundle?) {
        if (!state.element) {
            state.element = true
            BannerRefresher.mainHandler.removeCallbacks(timeoutTask)
        }
        BannerRefresher.dispatchLoad(view, dataItem, session, refreshing)
    }
    override fun onAdViewAdDisplayed(bundle: Bundle?) {
        // Both displayed overloads schedule the next refresh before the delegate is told.
        BannerRefresher.scheduleNextRefresh(session)
        delegate?.onAdViewAdDisplayed(bundle)
    }
    override fun onAdViewAdDisplayed() { BannerRefresher.scheduleNextRefresh(session); delegate?.onAdViewAdDisplayed() }
    override fun onAdViewAdCollapsed(bundle: Bundle?) { delegate?.onAdViewAdCollapsed(bundle) }
    override fun onAdViewAdCollapsed() { delegate?.onAdViewAdCollapsed() }
    override fun onAdViewAdExpanded(bundle: Bundle?) { delegate?.onAdViewAdExpanded(bundle) }
    override fun onAdViewAdExpanded() { delegate?.onAdViewAdExpanded() }
    override fun onAdViewAdLoadFailed(error: IxveTiaAdapterError) {
        // If this tag already loaded, failed or timed out, a later failure is ignored, so this
        // listener advances the waterfall at most once.
        if (state.element) return
        if (!state.element) {
            state.element = true
            BannerRefresher.mainHandler.removeCallbacks(timeoutTask)
        }
        Logger2.log("DDDDDDDDDDDDDDD", "TAG FAIL ${dataItem.partner} ${dataItem.adUnitId} code=${error.errorCode} msg=${error.message} → next tag")
        // The failure is tracked before the next tag is requested.
        BannerEventTracker.trackLoadFailure(session, dataItem, error.message)
        // Tries the next tag in the list; for example, a failure at index 2 loads index 3.
        BannerRefresher.loadAdAt(session, tags, index + 1, refreshing)
    }
}
