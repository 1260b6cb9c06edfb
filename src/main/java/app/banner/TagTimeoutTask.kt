/*
 * Handles a tag whose load took longer than its timeout and moves the waterfall on to the next
 * tag. It shares the BooleanRef with AdViewListenerWrapper, so whichever of load, failure or
 * timeout settles first wins.
 */
package app.banner

import logging.Logger2
import com.tapminds.network.DataItem
import kotlin.jvm.internal.Ref

internal class TagTimeoutTask(
    private val state: Ref.BooleanRef,   // set once the tag has loaded, failed or timed out
    private val tagIndex: Int,           // must still match tryCounter when the timeout fires
    private val dataItem: DataItem,
    private val timeoutMs: Int,
    private val session: BannerAdState,
    private val tags: List<DataItem>,
    private val index: Int,
    private val refreshing: Boolean,
) : Runnable {
    override fun run() {
        if (state.element) return
        // A task whose tagIndex no longer matches the current tryCounter value does nothing.
        if (BannerRefresher.tryCounter.get() != tagIndex) return
        // Setting the flag first makes a later failure callback for this tag return early.
        state.element = true
        Logger2.e("DDDDDDDDDDDDDDD", "TAG TIMEOUT ${dataItem.partner} ${dataItem.adUnitId} ${timeoutMs}ms → next tag")
        Logger2.log("DDDDDDDDDDDDDDD", "TAG TIMEOUT ${dataItem.partner} ${dataItem.adUnitId} → next tag")
        BannerEventTracker.trackLoadFailure(session, dataItem, "Tag timeout after ${timeoutMs}ms")
        BannerRefresher.loadAdAt(session, tags, index + 1, refreshing)
    }
}
