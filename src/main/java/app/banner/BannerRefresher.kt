/*
 * Loads and refreshes banner ads per session, keeping all progress on the shared BannerAdState
 * fields. loadAdAt tries one tag of an ordered list through AdMobManager and posts a per-tag
 * timeout. It hands the list and index to the listener wrapper and the timeout task of that
 * attempt. When the list runs out, a refresh keeps the old ad and schedules a retry, while an
 * initial load reports failure and destroys the session. refreshIfVisible checks that the banner
 * is on screen and not already loading, moves the last serving tag to the end, and restarts the
 * walk at index 0. dispatchLoad records a fill by clearing the no-fill streak and pinning
 * currentTagIndex, which the next refresh uses for that reordering.
 */
package app.banner

import android.app.Activity
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.View

import com.google.android.gms.ads.BaseAdView
import com.tapminds.adapter.listener.IxveTiaAdapterError
import com.tapminds.admob.AdMobManager
import com.tapminds.network.DataItem
import com.tapminds.tapmindsads.AdapterActivityHolder

import io.flutter.plugins.webviewflutter.BannerDisplayTask

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

import kotlin.jvm.internal.Ref

import logging.Logger2 as Logger

object BannerRefresher {

    /**
     * Live sessions keyed by session id. destroySession removes entries with an atomic remove, so
     * destroying the same id twice tears the state down only once.
     */
    @JvmField val sessions  = ConcurrentHashMap<String, BannerAdState>()

    /**
     * Handler on the main looper, so timeouts, view swaps and session teardown run on the UI
     * thread.
     */
    val mainHandler         = Handler(Looper.getMainLooper())

    /**
     * A process-wide counter, so each tag attempt gets a distinct id across all sessions.
     */
    val tryCounter          = AtomicInteger(0)

    /**
     * Runs one attempt at tags[startIndex], or finishes the walk when startIndex is past the end.
     * isRefresh selects the no-fill behaviour: keep the ad and retry, or fail and destroy.
     */
    fun loadAdAt(

        state: BannerAdState,

        tags: List<DataItem>,

        startIndex: Int,

        isRefresh: Boolean

    ) {

        // A destroyed or stopped session starts no attempt and leaves isLoading and the other
        // flags untouched.
        if (state.isDestroyed || state.isStopped) return

        val adListener = state.adListener

        /* Once a refresh walk starts, the sticky refresh flag is set on the state. */
        if (isRefresh) state.isRefreshFlag = true

        // Every tag was tried without fill. An empty list lands here on the first call.
        if (startIndex >= tags.size) {

            state.isLoading = false

            if (isRefresh) {

                // Only exhausted refresh walks count. For example, with maxNoFill 3 the third such
                // walk makes noFillCount 3 and stops refresh. A negative maxNoFill never stops
                // here.
                state.noFillCount++

                Logger.info("DDDDDDDDDDDDDDD", "REFRESH NO-FILL session=${shortSessionId(state.sessionId)} keeping previous ad | noFill ${state.noFillCount}/${state.maxNoFill}")

                if (state.maxNoFill >= 0 && state.noFillCount >= state.maxNoFill) {

                    stopRefresh(state, "max no-fill attempts (${state.noFillCount}/${state.maxNoFill})")

                    return

                }

                if (state.enableRefresh && !state.isStopped) {

                    /* Retry the tag walk after the configured no-fill delay. */
                    val retryDelay = state.retryDelayMs

                    Logger.info("DDDDDDDDDDDDDDD", "NO-FILL WAIT ${retryDelay}ms session=${shortSessionId(state.sessionId)} attempts=${state.noFillCount}/${state.maxNoFill}")
                    // The retry waits retryDelayMs rather than the normal refreshLimit interval.
                    state.scheduleRefresh(retryDelay.toLong(), "no_fill_retry", BannerEventMapper(2))

                } else {

                    Logger.info("DDDDDDDDDDDDDDD", "Refresh DISABLED/STOPPED — skip no-fill retry session=${shortSessionId(state.sessionId)}")

                }

                return

            }

            // Initial load with no fill: the failure is tracked against the last tag tried, the
            // listener gets error 204, and the session is destroyed.
            Logger.info("DDDDDDDDDDDDDDD", "LOAD FAILED session=${shortSessionId(state.sessionId)} — no fill from any tag")

            val lastTag = tags.lastOrNull()

            BannerEventTracker.trackLoadFailure(

                state,

                lastTag,

                "No fill from all networks"

            )

            adListener?.onAdViewAdLoadFailed(

                IxveTiaAdapterError(

                    errorCode    = 204,

                    errorMessage = "No fill from all networks"

                )

            )

            destroySession(state.sessionId)

            return

        }

        val currentTag = tags[startIndex]

        val adData = state.adData

        // Without ad data no request can be built, so this fails and destroys the session even
        // during a refresh.
        if (adData == null) {

            adListener?.onAdViewAdLoadFailed(

                IxveTiaAdapterError(

                    errorCode    = 204,

                    errorMessage = "Missing ad data"

                )

            )

            destroySession(state.sessionId)

            return

        }

        state.isLoading = true

        // For example, a timeoutMs of null, 0 or -5 gives 2000 ms, while 3500 stays 3500 ms.
        val loadTimeoutMs = currentTag.timeoutMs

            ?.takeIf { it > 0 }

            ?: 2000

        val attemptId   = tryCounter.incrementAndGet()

        Logger.info(

            "DDDDDDDDDDDDDDD",

            "${if (isRefresh) "REFRESH TRY" else "LOAD TRY"} " +

            "session=${shortSessionId(state.sessionId)} refresh#=${state.refreshNumber} is_refresh=${state.isRefreshFlag} " +

            "tag ${startIndex + 1}/${tags.size} → ${currentTag.partner} ${currentTag.adUnitId} " +

            "timeout=${loadTimeoutMs}ms (priority=${currentTag.priority})"

        )

        /* Shared between the timeout task and the load callback of this attempt. */
        val completionRef = Ref.BooleanRef()

        val timeoutRunnable = TagTimeoutTask(

            state           = completionRef,

            tagIndex        = attemptId,

            dataItem        = currentTag,

            timeoutMs       = loadTimeoutMs,

            session         = state,

            tags            = tags,

            index           = startIndex,

            refreshing      = isRefresh

        )

        // The timeout is posted before the load call starts. The timeout task and the listener get
        // the same completionRef, so both see one flag for this attempt.
        mainHandler.postDelayed(timeoutRunnable, loadTimeoutMs.toLong())

        val listener = AdViewListenerWrapper(

            session       = state,

            dataItem      = currentTag,

            refreshing    = isRefresh,

            tags          = tags,

            state         = completionRef,

            timeoutTask   = timeoutRunnable,

            index         = startIndex,

            delegate      = adListener

        )

        // Captured before the call so the event context keeps this cycle's number. For example, a
        // first load with refreshNumber 0 and isRefreshFlag false reports isFromRefresh false.
        val currentRefreshNumber = state.refreshNumber

        val refreshGroup = state.isRefreshFlag || currentRefreshNumber > 0

        // The activity comes from the weak context reference if it is still held, and falls back
        // to the container's context.
        AdMobManager.getInstance().loadAdViewAd(

            sId            = adData,

            tag            = currentTag,

            sessionNetworkParameters  = state.adapterParameters,

            adFormat       = state.adFormat,

            activity            = state.contextRef?.get()

                               ?: state.adContainer.context,

            adz       = listener,

            extra1         = state.responseId ?: "",

            extra2         = state.sdkVersion ?: "",

            extra3       = state.sizeId ?: "",

            placement        = state.placementName ?: "",

            requestedWidth   = state.adWidth,

            requestedHeight  = state.adHeight,

            eventContext     = BannerEventContext(

                sessionId      = state.sessionId,

                requestId      = state.adUnitId,

                placementName  = state.placementName,

                refreshNumber  = currentRefreshNumber,

                isFromRefresh  = refreshGroup

            )

        )

    }

    /**
     * Starts a refresh cycle only if the session may refresh and the banner is really visible. A
     * failed visibility gate or a busy load reschedules the timer instead of dropping refresh. A
     * destroyed, stopped or disabled session simply returns.
     */
    @JvmStatic fun refreshIfVisible(state: BannerAdState) {

        if (state.isDestroyed || state.isStopped || !state.enableRefresh) return

        // The same limit as in loadAdAt, checked again so that a limit already reached stops
        // refresh before any view checks.
        if (state.maxNoFill >= 0 && state.noFillCount >= state.maxNoFill) {

            stopRefresh(state, "max no-fill attempts (${state.noFillCount}/${state.maxNoFill})")

            return

        }



        val containerView = state.adContainer



        // The gates are checked in order and the first failure names the reason. A null reason
        // means every gate passed.
        val skipReason: String? = run {

            if (!containerView.isAttachedToWindow) {

                "not attached"

            } else if (containerView.visibility != View.VISIBLE) {

                "container not VISIBLE"

            } else {

                // Prefers the activity held by AdapterActivityHolder, otherwise the container's
                // context if it is an Activity.
                val activity = AdapterActivityHolder.activity

                    ?: containerView.context as? Activity



                if (activity == null || activity.isFinishing || activity.isDestroyed) {

                    "no resumed activity"

                } else {

                    val rect = Rect()
                    val visible = containerView.getGlobalVisibleRect(rect)

                    if (!visible || rect.width() <= 0 || rect.height() <= 0) {

                        "not on screen"

                    } else {

                        /* Require at least 50 % of the container's own area
                         * to be on screen before refreshing. */
                        val totalArea = containerView.width * containerView.height

                        // For example, a 320×50 container has area 16000, and a visible rect of
                        // 320×20 is 6400, so 640000/16000 = 40% and the refresh is skipped. A
                        // zero-size container skips this check and passes.
                        if (totalArea > 0) {

                            val visibleArea = rect.width() * rect.height()

                            val pct = (visibleArea * 100) / totalArea

                            if (pct < 50) {

                                "visible=$pct% < 50%"

                            } else null

                        } else null

                    }

                }

            }

        }



        if (skipReason != null) {

            Logger.debug("DDDDDDDDDDDDDDD", "gate: $skipReason")

            Logger.info("DDDDDDDDDDDDDDD", "REFRESH SKIPPED (not visible / not resumed) session=${shortSessionId(state.sessionId)} — will retry")

            scheduleNextRefresh(state)

            return

        }



        // A load already in flight is never overlapped. The next timer tries again.
        if (state.isLoading) {

            Logger.warn("DDDDDDDDDDDDDDD", "Skip refresh, already loading session=${shortSessionId(state.sessionId)}")

            scheduleNextRefresh(state)

            return

        }



        // Incremented before the walk, so every attempt of this cycle logs and reports the new
        // number.
        state.refreshNumber++

        state.isRefreshFlag = true



        val tags = when {

            // pendingItems take precedence over waterfallItems. If both are empty, loadAdAt gets
            // an empty list and counts it as a refresh no-fill at once.
            state.pendingItems.isNotEmpty() -> state.pendingItems

            state.waterfallItems.isNotEmpty()        -> state.waterfallItems

            else                           -> emptyList()

        }



        var orderedTags: List<DataItem> = tags



        /* Move the tag that served last to the end, so the walk starts
         * with the next one and still reaches it if the others fail. */
        if (orderedTags.size > 1 && state.currentTagIndex in 0 until orderedTags.size) {

            // For example, [A,B,C] with currentTagIndex 1 becomes [A,C,B]. An index of -1 or one
            // past the end keeps the order unchanged.
            orderedTags = ArrayList<DataItem>(orderedTags.size).apply {

                for (i in orderedTags.indices) {

                    if (i != state.currentTagIndex) add(orderedTags[i])

                }

                add(orderedTags[state.currentTagIndex])

            }

        }



        Logger.info(

            "DDDDDDDDDDDDDDD",

            "REFRESH CYCLE #${state.refreshNumber} session=${shortSessionId(state.sessionId)} is_refresh=true order=" +

            "${orderedTags.map { it.adUnitId }}"

        )

        loadAdAt(

            state      = state,

            tags       = orderedTags,

            startIndex = 0,

            isRefresh  = true

        )

    }



    /* Pins the position of the loaded tag in the list being walked, then
     * runs the view update on the main thread. */
    fun dispatchLoad(
        container: View,
        tag: DataItem,
        state: BannerAdState,
        isRefresh: Boolean
    ) {
        // If the session is already gone, the newly loaded view is destroyed when it is a
        // BaseAdView, and nothing is shown.
        if (state.isDestroyed) {
            (container as? BaseAdView)?.destroy()
            return
        }
        state.isLoading = false
        // A fill resets the streak, so maxNoFill limits consecutive exhausted refreshes only.
        state.noFillCount = 0
        /* Pin the live position to the entry tag in the SAME list the cycle is
         * walking (refreshTags during refresh when present, else the main
         * list). */
        val sourceList = if (isRefresh && state.pendingItems.isNotEmpty()) state.pendingItems else state.waterfallItems
        // The index is taken in the unreordered list, which is the list refreshIfVisible indexes
        // with currentTagIndex. Matching uses adUnitId, priority and partner.
        val tagIndex = sourceList.indexOfFirst {
            it.adUnitId == tag.adUnitId &&
                it.priority == tag.priority &&
                it.partner == tag.partner
        }
        // If neither lookup finds the tag, the index becomes -1, and the next refresh then keeps
        // the list order.
        state.currentTagIndex = if (tagIndex >= 0) tagIndex else sourceList.indexOf(tag)

        val swap = BannerDisplayTask(container, tag, state, isRefresh)

        // Runs inline when already on the main thread, otherwise posts to it.
        if (Looper.myLooper() == Looper.getMainLooper()) swap.run()

        else mainHandler.post(swap)
    }

    fun destroySession(sessionId: String?) {
        // A null or blank id is ignored.
        if (sessionId.isNullOrBlank()) return
        sessions.remove(sessionId)?.let { state ->
            Logger.info("DDDDDDDDDDDDDDD", "DESTROYED session=${shortSessionId(sessionId)} refresh#=${state.refreshNumber} noFillAttempts=${state.noFillCount}")
            // Teardown is always posted to the main thread, even when called from it.
            mainHandler.post(state::destroy)
        }
    }

    fun scheduleNextRefresh(state: BannerAdState) {

        if (!state.enableRefresh) {

            Logger.info("DDDDDDDDDDDDDDD", "Refresh DISABLED (enableRefresh=false) session=${shortSessionId(state.sessionId)}")

            return

        }

        // A null or non-positive refreshLimit means no timer. isStopped is only checked when a
        // timer would be set.
        val refreshTime = state.refreshLimit

        if (refreshTime != null && refreshTime > 0) {

            if (state.isStopped) return

            Logger.info(

                "DDDDDDDDDDDDDDD",

                "TIMER ${refreshTime}ms → next refresh session=${shortSessionId(state.sessionId)} refresh#=${state.refreshNumber} noFill=${state.noFillCount}"

            )

            state.scheduleRefresh(refreshTime.toLong(), "refresh", BannerEventMapper(1))

            return

        }

        Logger.info("DDDDDDDDDDDDDDD", "No auto-refresh for session=${shortSessionId(state.sessionId)}")

    }

    fun shortSessionId(sessionId: String): String {
        // For example, "abcdef123456" becomes "abcdef12", and "abc" stays "abc".
        return if (sessionId.length > 8) sessionId.take(8) else sessionId
    }

    fun stopRefresh(state: BannerAdState, reason: String) {
        // Already stopped: any pending timer is still cancelled but nothing is logged again, so
        // repeated calls only cancel.
        if (state.isStopped) {
            state.cancelRefresh()
            return
        }
        state.isStopped = true
        state.cancelRefresh()
        Logger.info("DDDDDDDDDDDDDDD", "STOP soft-refresh timer session=${shortSessionId(state.sessionId)} — $reason")
    }
}
