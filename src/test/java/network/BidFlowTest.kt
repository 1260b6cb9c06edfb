/*
 * Runs the bid coroutine against a local server that returns three adapters out of order, one of
 * them without a priority, and checks what each callback receives. bid drives the coroutine on a
 * worker thread while this thread idles the main looper, then hands back the callback's arguments.
 * The banner test also queues two stored events, limits each send to one event and checks that
 * only the sent one leaves the file. The other tests cover an empty adapter list and server
 * errors.
 */
package network

import adserver.AdServerStub
import ads.bidRequestCoroutine
import android.os.Looper
import app.banner.BannerEventStore
import app.banner.BannerEventTracker
import com.tapminds.adapter.listener.IxveTiaAdapterError
import com.tapminds.network.AdData
import com.tapminds.network.AdRequestPayload
import com.tapminds.network.AdRequestPayloadHolder
import com.tapminds.network.AdRestManagerImpl
import com.tapminds.network.DataItem
import com.tapminds.tapmindsads.AdapterActivityHolder
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.concurrent.atomic.AtomicReference
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class BidFlowTest {
    private lateinit var stub: AdServerStub
    private val payload = AdRequestPayload("App", "com.example", "home", "1.0", "1", "Banner", "IN", "2.0", "gam", null, false, 320, 50)

    @Before
    fun setUp() {
        // Expected order after sorting is a, c, none: priority 1, then priority 3, then the entry
        // with no priority. The 4321 comes back as AdapterActivityHolder.timeoutMs.
        stub = AdServerStub.start("""[{"priority":3,"adUnitId":"c"},{"adUnitId":"none"},{"priority":1,"adUnitId":"a"}]""", 4321)
        AdRestManagerImpl.baseUrl = stub.baseUrl()
        AdRequestPayloadHolder.playLoad = payload
    }

    @After
    fun tearDown() = stub.stop()

    /** Runs a bid off the main thread and idles the main looper until a callback comes back. */
    private fun bid(banner: Boolean): List<Any?> {
        val got = AtomicReference<List<Any?>>()
        // Under Robolectric the test thread owns the main looper; blocking it in runBlocking would
        // leave anything posted there unrun, so the worker blocks instead.
        val worker = thread {
            // A failure stores a one-element list holding the error; success stores adapters, ad
            // data and the payload, in that order.
            runBlocking { bidRequestCoroutine(banner, payload, { got.set(listOf(it)) }, { a, b, c -> got.set(listOf(a, b, c)) }) }
        }
        val end = System.currentTimeMillis() + 10_000
        while (got.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        worker.join(2_000)
        // join waits at most two seconds, and a missing callback after the ten-second loop becomes
        // an assertion error.
        return got.get() ?: throw AssertionError("no callback")
    }

    @Test
    fun bannerBidSendsQueuedEventsSortsAdaptersAndFlushesAcked() {
        BannerEventStore.instance.init(RuntimeEnvironment.getApplication())
        // Waits for this empty task to run on the store's executor, as a barrier behind init; the
        // same call further down waits for the flush.
        BannerEventStore.executor.submit(Runnable {}).get()
        val context = BannerEventStore.appContext
        val queue = File(context.filesDir, "banner_event.json")
        queue.writeText("""[{"event_id":"e1","event":"onAdImpression"},{"event_id":"e2","event":"onAdClicked"}]""")
        val prefs = BannerEventTracker.sharedPreferences
        // A batch size of one and no last-flush time mean the bid sends only e1, leaving e2
        // queued.
        prefs.edit().putInt("banner_flush_batch_size", 1).remove("banner_last_flush_at").commit()
        try {
            val (adapters, adData, sentPayload) = bid(true)

            val request = stub.bids.poll()
            assertEquals("Banner", request.get("adType").asString)
            assertEquals(1, request.getAsJsonArray("events").size())
            assertEquals("e1", request.getAsJsonArray("events")[0].asJsonObject.get("event_id").asString)
            assertEquals(listOf("a", "c", "none"), (adapters as List<*>).map { (it as DataItem).adUnitId })
            assertEquals("req-1", (adData as AdData).requestId)
            assertSame(payload, sentPayload)
            assertEquals(4321, AdapterActivityHolder.timeoutMs)

            BannerEventStore.executor.submit(Runnable {}).get()
            val left = queue.readText()
            assertFalse(left.contains("e1"))
            assertTrue(left.contains("e2"))
            assertTrue(prefs.getLong("banner_last_flush_at", 0L) > 0L)
        } finally {
            // Removes the batch-size override even when an assertion fails, so later code does not
            // see it.
            prefs.edit().remove("banner_flush_batch_size").commit()
        }
    }

    @Test
    fun emptyAdapterListGives204WithoutEvents() {
        stub.adaptersJson = "[]"
        val error = bid(false)[0] as IxveTiaAdapterError
        assertEquals(204, error.errorCode)
        assertEquals("No adapters in response", error.errorMessage)
        // A non-banner bid carries no events key at all.
        assertFalse(stub.bids.poll().has("events"))
    }

    @Test
    fun serverErrorGivesItsCodeAndMessage() {
        stub.fail(503, "Server busy")
        val busy = bid(false)[0] as IxveTiaAdapterError
        assertEquals(503, busy.errorCode)
        assertEquals("Server busy", busy.errorMessage)

        stub.fail(500, null)
        val bare = bid(false)[0] as IxveTiaAdapterError
        assertEquals(500, bare.errorCode)
        assertEquals("Unknown error", bare.errorMessage)

        stub.fail(502, null)
        // A raw text body is not taken as the message, so this still falls back to Unknown error.
        stub.failBody = "Bad Gateway"
        val proxy = bid(false)[0] as IxveTiaAdapterError
        assertEquals(502, proxy.errorCode)
        assertEquals("Unknown error", proxy.errorMessage)
    }
}
