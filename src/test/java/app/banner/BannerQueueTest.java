/*
 * Exercises the banner event queue on Robolectric: BannerEventTracker.queueEvent hands events to
 * BannerEventStore, whose executor appends them to banner_event.json in the app's files dir, and
 * the store's readEvents, takeEvents and flush read, batch and remove them by id. BannerFlusher
 * posts batches to a local AdServerStub and drops only acknowledged events. Because writes happen
 * on the store's executor, each step that writes is followed by drain() before the file is read,
 * and flush tests also wait for the flusher's coroutines to end.
 */
package app.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adserver.AdServerStub;
import android.app.Application;
import android.content.SharedPreferences;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvetia.tech.AdmobCustomEventAdapter;
import com.tapminds.network.AdRestManagerImpl;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.sequences.SequencesKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BannerQueueTest {
    private Application app;
    private File file;
    private AdServerStub stub;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The store keeps its first context for the process; each test starts it on its own app
        BannerEventStore.appContext = null;
        // Cleared with the context so no static store or tracker state from an earlier test's app
        // carries over.
        BannerEventTracker.sharedPreferences = null;
        BannerEventStore.instance.init(app);
        // Lets any work queued by init finish before the test starts queueing or deleting the
        // file.
        drain();
        // The tests read and overwrite this file directly to check what the store wrote and how it
        // reads bad content.
        file = new File(app.getFilesDir(), "banner_event.json");
    }

    @After
    public void tearDown() {
        // Only the flush tests start a stub; stopping it keeps one test's server from answering
        // the next.
        if (stub != null) stub.stop();
    }

    private static void drain() throws Exception {
        // An empty task finishing is taken as proof that every task submitted before it has run;
        // the 10 s limit makes a stuck executor fail with a TimeoutException instead of hanging.
        BannerEventStore.executor.submit(() -> { }).get(10, TimeUnit.SECONDS);
    }

    private void queue(String eventName) {
        // The null error message is why the written event has no errorMessage key, and the other
        // arguments reappear under the JSON names listed in the first test.
        BannerEventTracker.queueEvent(app, new BannerEventContext("s1", "req-1", "home", 2, false), "7", "11", "9", eventName, null,
                "gam", "SUCCESS", "3", "extra", "resp-1", "2.0", 150L, "5", "note", "cfg");
    }

    private JsonArray fileEvents() throws Exception {
        return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), "UTF-8")).getAsJsonArray();
    }

    /**
     * Takes a raw List because readEvents and the snapshot's events are cast element by element to
     * BannerQueuedEvent.
     */
    private static List<String> ids(List events) {
        List<String> ids = new ArrayList<>();
        for (Object e : events) ids.add(((BannerQueuedEvent) e).getEventId());
        return ids;
    }

    private void startStub() throws Exception {
        stub = AdServerStub.start("[]", 1000);
        // Points the REST client at the stub so requestFlush posts there; stub.bids then holds
        // each request body.
        AdRestManagerImpl.setBaseUrl(stub.baseUrl());
    }

    /** Waits until the flusher's coroutines have finished. */
    private static void awaitFlush() throws Exception {
        // Coroutines launched in the flusher's scope are children of this Job; polling until it
        // has none, for at most 10 s, and then draining means the store's changes after a flush
        // have landed.
        Job job = (Job) BannerFlusher.scope.getCoroutineContext().get(Job.Key);
        long end = System.currentTimeMillis() + 10_000;
        while (SequencesKt.any(job.getChildren()) && System.currentTimeMillis() < end) Thread.sleep(10);
        drain();
    }

    @Test
    public void queuedEventsAreAppendedInOrderUnderTheirJsonNames() throws Exception {
        queue("onAdLoaded");
        queue("onAdImpression");
        drain();

        JsonArray events = fileEvents();
        assertEquals(2, events.size());
        assertEquals("onAdImpression", events.get(1).getAsJsonObject().get("event").getAsString());
        JsonObject e = events.get(0).getAsJsonObject();
        String[][] expected = {{"event", "onAdLoaded"}, {"requestId", "req-1"}, {"appId", "7"}, {"adapterId", "11"}, {"placementId", "9"},
                {"adType", "Banner"}, {"sdkVersion", "2.0"}, {"partner", "gam"}, {"result", "SUCCESS"}, {"versionId", "3"},
                {"response_id", "resp-1"}, {"adapter_name", "extra"}, {"sizeId", "5"}, {"country", "note"}, {"adPartner", "cfg"},
                {"placementName", "home"}, {"amount", "150"}, {"refreshNumber", "2"}, {"is_from_refresh", "true"}};
        // Every value is read with getAsString, so the long 150, the int 2 and the boolean all
        // compare as their text.
        for (String[] pair : expected) assertEquals(pair[0], pair[1], e.get(pair[0]).getAsString());
        assertFalse(e.has("errorMessage"));
        // A 36-character hex-and-dash id, then the request id, a number and the refresh number 2,
        // joined by underscores.
        assertTrue(e.get("refresh_id").getAsString().matches("[0-9a-f-]{36}_req-1_\\d+_2"));
        assertTrue(e.get("timestamp_utc").getAsString().matches("\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\d\\.\\d{3}Z"));
        // idCounter follows the number of events on file: two queued, two counted.
        assertEquals(2, BannerEventStore.idCounter.get());
    }

    @Test
    public void takeEventsGivesTheFirstBatchAndFlushRemovesJustTheGivenIds() throws Exception {
        for (int i = 0; i < 5; i++) queue("e" + i);
        drain();
        List<String> all = ids(BannerEventStore.readEvents(app));

        SidecarSnapshot batch = BannerEventStore.takeEvents(2, true);
        // The batch is the oldest two events in file order, and eventFlush echoes the flag passed
        // in.
        assertEquals(all.subList(0, 2), batch.eventIds);
        assertEquals(all.subList(0, 2), ids(batch.events));
        assertTrue(batch.eventFlush);
        // A size of 0 still yields one event.
        SidecarSnapshot one = BannerEventStore.takeEvents(0, false);
        assertEquals(all.subList(0, 1), one.eventIds);
        assertFalse(one.eventFlush);

        // Removes only the listed ids even though they are not at the head: e0, e2 and e4 stay, in
        // order, and the counter drops from 5 to 3.
        BannerEventStore.flush(Arrays.asList(all.get(1), all.get(3)));
        drain();
        assertEquals(Arrays.asList(all.get(0), all.get(2), all.get(4)), ids(BannerEventStore.readEvents(app)));
        assertEquals(3, BannerEventStore.idCounter.get());
    }

    @Test
    public void missingBlankOrBrokenFileReadsAsEmpty() throws Exception {
        file.delete();
        assertTrue(BannerEventStore.readEvents(app).isEmpty());
        // With nothing on file eventFlush comes back false even though true was asked for.
        SidecarSnapshot none = BannerEventStore.takeEvents(3, true);
        assertTrue(none.events.isEmpty());
        assertFalse(none.eventFlush);
        // Whitespace, truncated JSON and the JSON literal null must all read as no events rather
        // than throw.
        for (String text : new String[] {" \n", "[{\"event_id\":", "null"}) {
            Files.write(file.toPath(), text.getBytes("UTF-8"));
            // The input text is the assertion message so a failure names the case.
            assertTrue(text, BannerEventStore.readEvents(app).isEmpty());
        }
    }

    @Test
    public void requestFlushSendsTheQueueAndDropsAckedEvents() throws Exception {
        startStub();
        queue("onAdLoaded");
        queue("onAdImpression");
        drain();

        BannerFlusher.INSTANCE.requestFlush(app);
        JsonObject bid = stub.bids.poll(10, TimeUnit.SECONDS);
        assertNotNull(bid);
        assertEquals(2, bid.getAsJsonArray("events").size());
        // A flush asked for through requestFlush is sent with eventFlush true.
        assertTrue(bid.get("eventFlush").getAsBoolean());
        awaitFlush();
        assertEquals(0, fileEvents().size());
        // The last-flush time is written only after a flush the stub accepted.
        assertTrue(BannerEventTracker.sharedPreferences.getLong("banner_last_flush_at", 0L) > 0L);
    }

    @Test
    public void failedFlushKeepsEventsAndLastFlushTime() throws Exception {
        startStub();
        // The stub still records the request, so the poll below proves the flush was tried before
        // its 500 reply kept both the event and the missing timestamp.
        stub.fail(500, "down");
        queue("onAdLoaded");
        drain();

        BannerFlusher.INSTANCE.requestFlush(app);
        assertNotNull(stub.bids.poll(10, TimeUnit.SECONDS));
        awaitFlush();
        assertEquals(1, fileEvents().size());
        assertFalse(BannerEventTracker.sharedPreferences.contains("banner_last_flush_at"));
    }

    @Test
    public void periodicFlushStartedByInitializeSendsEventsOnFileAfterTheTtl() throws Exception {
        startStub();
        SharedPreferences prefs = BannerEventTracker.sharedPreferences;
        // A 60 s ttl with a flush just now makes a non-forced flush of two events not due.
        prefs.edit().putInt("banner_flush_ttl_ms", 60_000).putLong("banner_last_flush_at", System.currentTimeMillis()).commit();
        queue("onAdLoaded");
        queue("onAdClicked");
        drain();

        // Two events are under the batch size of 10, and the last flush was just now
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> BannerFlusher.flushQueue(false, (Continuation) cont));
        assertTrue(stub.bids.isEmpty());

        // Moving the last flush back by exactly the ttl makes the next periodic tick due.
        prefs.edit().putLong("banner_last_flush_at", System.currentTimeMillis() - 60_000).commit();
        // As in a fresh process: the events are on file and the store is not open until the host's initialize
        BannerEventStore.appContext = null;
        BannerEventStore.idCounter.set(0);
        try {
            // initialize on the host adapter is what opens the store again and starts the periodic
            // flush; both callbacks are no-ops.
            new AdmobCustomEventAdapter().initialize(app, new InitializationCompleteCallback() {
                @Override public void onInitializationSucceeded() { }
                @Override public void onInitializationFailed(String error) { }
            }, Collections.emptyList());
            // The tick is due after the ttl on Robolectric's clock
            shadowOf(BannerFlusher.INSTANCE.getHandler().getLooper()).idleFor(Duration.ofMillis(60_000));
            JsonObject bid = stub.bids.poll(10, TimeUnit.SECONDS);
            assertNotNull(bid);
            assertEquals(2, bid.getAsJsonArray("events").size());
            // The periodic path sends eventFlush false, unlike requestFlush.
            assertFalse(bid.get("eventFlush").getAsBoolean());
            awaitFlush();
            assertEquals(0, fileEvents().size());
        } finally {
            // Drops pending ticks on the flusher's handler so a periodic flush cannot run during
            // later tests.
            BannerFlusher.INSTANCE.getHandler().removeCallbacksAndMessages(null);
        }
    }
}
