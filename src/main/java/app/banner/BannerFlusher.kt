/*
 * Sends queued banner events to the backend in batches and removes them from BannerEventStore once
 * a send succeeds. startPeriodicFlush schedules a ContextTask on a dedicated handler thread.
 * requestFlush launches a forced flushQueue on an IO coroutine scope and returns early while an
 * earlier request is still running. flushQueue decides whether to send from three things, all read
 * through BannerEventTracker.sharedPreferences: the queued count, the batch size and the time
 * since the last successful flush. Each request carries app and ad metadata from
 * AdRequestPayloadHolder, and the response decides which event IDs are removed.
 */
package app.banner

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import com.tapminds.network.AdData
import com.tapminds.network.AdRequest
import com.tapminds.network.AdRequestPayloadHolder
import com.tapminds.network.AdRestManagerImpl
import com.tapminds.network.Result
import com.tapminds.network.Success
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.Logger2 as Logger
import tasks.ContextTask

internal object BannerFlusher {
    /**
     * SupervisorJob keeps one failed flush coroutine from cancelling the scope, so later
     * requestFlush calls can still launch.
     */
    @JvmField val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * The HandlerThread is started when this object initialises and is never quit, so the
     * handler's looper stays alive for the life of the process.
     */
    val handler = Handler(HandlerThread("IxveTia-BannerFlush").apply { start() }.looper)

    /**
     * Non-null after the first startPeriodicFlush call, which makes later calls skip scheduling.
     */
    private var flushTask: ContextTask? = null
    /**
     * Set only by requestFlush and cleared when its coroutine ends; direct flushQueue calls
     * neither check nor set it.
     */
    @Volatile
    private var flushInProgress = false

    private val flushBatchSize: Int
        get() {
            // Falls back to 10 both when preferences are not yet available and when the key is
            // missing.
            return BannerEventTracker.sharedPreferences?.getInt("banner_flush_batch_size", 10) ?: 10
        }

    val flushTtlMs: Long
        get() {
            // Stored as an Int in milliseconds and widened to Long, so the default means 10
            // seconds.
            return (BannerEventTracker.sharedPreferences?.getInt("banner_flush_ttl_ms", 10000) ?: 10000).toLong()
        }

    fun startPeriodicFlush(context: Context) {
        // The store is initialised on every call, including calls that return early below.
        BannerEventStore.instance.init(context)
        if (flushTask != null) return
        val task = ContextTask(context.applicationContext, 3)
        flushTask = task
        // Clamped to at least 1 ms, so a zero or negative stored TTL still gives a positive delay.
        val intervalMs = flushTtlMs.coerceAtLeast(minimumValue = 1L)
        Logger.info("BannerFlush", "periodic flush started interval=${intervalMs}ms")
        // The task is posted once with this delay; nothing here posts it again.
        handler.postDelayed(task, intervalMs)
    }

    fun requestFlush(context: Context) {
        BannerEventStore.instance.init(context)
        // Drops the request instead of queueing it, so a call made during a flush does not trigger
        // a second pass.
        if (flushInProgress) {
            Logger.debug("BannerFlush", "flush already in progress")
            return
        }
        flushInProgress = true
        scope.launch {
            try {
                flushQueue(force = true)
            } finally {
                // Runs in finally so the flag is cleared even when flushQueue throws; otherwise
                // every later requestFlush would return early.
                flushInProgress = false
            }
        }
    }

    @JvmStatic suspend fun flushQueue(force: Boolean) {
        val batchSize = flushBatchSize
        // idCounter is read as the queued count; zero returns before preferences, the network or
        // the store are touched.
        val queuedCount = BannerEventStore.idCounter.get()
        if (queuedCount == 0) return
        // Without force, a partial batch is only sent once the TTL since the last flush has passed.
        if (!force && queuedCount < batchSize) {
            val lastFlushAt = BannerEventTracker.sharedPreferences?.getLong("banner_last_flush_at", 0L) ?: 0L
            // A stored time of 0 means no successful flush has been recorded, so an unforced
            // partial batch waits. Example: batch size 10, 4 queued, last flush at T, now T+12000
            // with a TTL of 10000, so the TTL has passed and the batch is sent. With no recorded
            // flush it is skipped.
            val ttlElapsed = lastFlushAt > 0L && System.currentTimeMillis() - lastFlushAt >= flushTtlMs
            if (!ttlElapsed) {
                Logger.debug("BannerFlush", "skip flush queued=$queuedCount force=$force")
                return
            }
        }

        // force is passed on to the store, which returns the events together with the event_flush
        // value and the IDs that the success branch removes.
        val batch = BannerEventStore.takeEvents(batchSize, force)
        if (batch.events.isEmpty()) return

        // Every field below tolerates a missing payload: packageName becomes empty, adType becomes
        // Banner and the others are null.
        val playload = AdRequestPayloadHolder.getPlayLoad()
        val appName = playload?.getAppName()
        val packageName = playload?.getPackageName() ?: ""
        val placementName = playload?.getPlacementName()
        val appVersion = playload?.getAppVersion()
        val appVersionCode = playload?.getAppVersionCode()
        val platform = "Android"
        val osVersion = Build.VERSION.RELEASE
        val adType = playload?.getAdType() ?: "Banner"
        val country = playload?.getCountry()
        val sdkVersion = playload?.getSdkVersion()
        val adPartner = playload?.getAdPartner()
        val placementFlag = playload?.getPlacementFlag()
        val mode = playload?.getMode()
        val adSizeWidth = playload?.getAdSizeWidth()
        val adSizeHeight = playload?.getAdSizeHeight()
        val events = batch.events
        val eventFlush = batch.eventFlush
        val request = AdRequest(
            appName,
            packageName,
            placementName,
            appVersion,
            appVersionCode,
            platform,
            osVersion,
            adType,
            country,
            sdkVersion,
            adPartner,
            placementFlag,
            mode,
            adSizeWidth,
            adSizeHeight,
            events,
            eventFlush,
        )
        Logger.info("BannerFlush", "FLUSH ${batch.events.size} events event_flush=${batch.eventFlush}")

        when (val result = AdRestManagerImpl().bidRequest(request)) {
            is Success -> {
                // Assumes a Success from bidRequest always wraps an AdData; any other type makes
                // this cast throw.
                val response = result.getData() as AdData
                val ackedEventIds = response.getAckedEventIds()
                // Backend acknowledgements take priority; only an empty or absent list falls back
                // to removing every event in the sent batch.
                if (!ackedEventIds.isNullOrEmpty()) {
                    BannerEventStore.flush(ackedEventIds)
                    Logger.info("BannerFlush", "ACK ${ackedEventIds.size} from backend")
                } else {
                    BannerEventStore.flush(batch.eventIds)
                    Logger.info("BannerFlush", "ACK ${batch.eventIds.size} (optimistic)")
                }
                // Updated only on success, so after a failure the TTL is still measured from the
                // last successful flush.
                BannerEventTracker.sharedPreferences?.edit()?.putLong("banner_last_flush_at", System.currentTimeMillis())?.apply()
                Logger.info("BannerFlush", "FLUSH OK acked=${batch.eventIds.size}")
            }
            else -> {
                // Nothing is removed from the store, so the same events are taken again by a later
                // flush.
                Logger.error("BannerFlush", "FLUSH failed \u2014 events kept in queue")
            }
        }
    }
}
