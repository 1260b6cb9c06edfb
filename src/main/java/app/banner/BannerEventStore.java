/*
 * Keeps the queue of banner events in a JSON file, banner_event.json, in the app's files
 * directory, and runs file work on one daemon thread. init must run before the other entry points
 * do anything: while appContext is null, flush returns early and takeEvents returns an empty
 * snapshot. takeEvents reads the file under the shared lock and returns the first events with
 * their ids. writeEvents serialises a whole list with Gson and replaces the file contents. Read
 * and write failures are logged and become an empty list or a skipped write; they are not thrown.
 */
package app.banner;

import alpn.EdgeTreatment;
import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import collections.AdSettings;
import collections.CollectionUtils;
import collections.ListUtils2;
import fileio.TextFiles;
import com.google.gson.Gson;
import logging.Logger2;
import text.StringUtils;
import text.DefaultCharsets;
import work.ContextRunnable;

public final class BannerEventStore {
    /**
     * Single-threaded, so queued tasks run one at a time, in the order they were submitted.
     */
    public static final ExecutorService executor;
    public static final BannerEventStore instance = new BannerEventStore();
    /**
     * Guards the file read in takeEvents.
     */
    public static final Object lock;
    public static volatile Context appContext;
    public static volatile AtomicInteger idCounter;
    public static final Gson gson = new Gson();
    /**
     * Element type that lets Gson build typed list entries in readEvents; takeEvents casts those
     * entries to BannerQueuedEvent.
     */
    public static final Type listType = new BannerEventList().type;

    static {
        ExecutorService queueExecutor = Executors.newSingleThreadExecutor(new BannerThreadFactory());
        queueExecutor.getClass();
        executor = queueExecutor;
        idCounter = new AtomicInteger(0);
        lock = new Object();
    }

    public final void init(Context context) {
        context.getClass();
        // Double-checked: the volatile read skips locking once the context is set, and the second
        // check inside the lock stops two threads from both initialising.
        if (appContext != null) {
            return;
        }
        synchronized (this) {
            if (appContext == null) {
                // The application context is kept instead of the caller's, so an Activity passed
                // in is not held past its lifetime.
                appContext = context.getApplicationContext();
                BannerEventTracker.instance.init(context);
                executor.execute(new ContextRunnable(context, 2));
            }
        }
    }

    public static void flush(List list) {
        Context context = appContext;
        // Nothing is queued before init or for an empty list.
        if (context == null || list.isEmpty()) {
            return;
        }
        executor.execute(new androidx.work.impl.background.greedy.BannerTask(9, context, list));
    }

    public static List readEvents(Context context) {
        // A missing file, blank text, a null parse result or any exception all yield a new empty
        // ArrayList, so callers never get null.
        File file = new File(context.getFilesDir(), "banner_event.json");
        if (!file.exists()) {
            return new ArrayList();
        }
        try {
            String json = TextFiles.readText(file);
            if (StringUtils.isBlank(json)) {
                return new ArrayList();
            }
            List list = (List) gson.fromJson(json, listType);
            return list == null ? new ArrayList() : list;
        } catch (Exception e) {
            Logger2.error("read failed: " + e.getMessage(), e);
            return new ArrayList();
        }
    }

    /**
     * Returns up to count events from the front of the stored list, along with their ids; the
     * events are read but not removed here. A count below 1 is raised to 1, so count 0 takes one
     * event. eventFlush is true only when flush was requested and at least one event was taken.
     */
    public static SidecarSnapshot takeEvents(int count, boolean flush) {
        Context context = appContext;
        if (context == null) {
            return new SidecarSnapshot(AdSettings.INSTANCE, AdSettings.INSTANCE, false);
        }
        synchronized (lock) {
            List eventsLocked = readEvents(context);
            if (eventsLocked.isEmpty()) {
                return new SidecarSnapshot(AdSettings.INSTANCE, AdSettings.INSTANCE, false);
            }
            List taken = CollectionUtils.take(count < 1 ? 1 : count, eventsLocked);
            boolean flushNow = false;
            if (flush && !taken.isEmpty()) {
                flushNow = true;
            }
            ArrayList eventIds = new ArrayList(ListUtils2.sizeOrDefault(taken));
            Iterator it = taken.iterator();
            while (it.hasNext()) {
                eventIds.add(((BannerQueuedEvent) it.next()).getEventId());
            }
            return new SidecarSnapshot(taken, eventIds, flushNow);
        }
    }

    public static void writeEvents(Context context, List list) {
        File file = new File(context.getFilesDir(), "banner_event.json");
        try {
            String json = gson.toJson(list);
            json.getClass();
            Charset charset = DefaultCharsets.DEFAULT;
            charset.getClass();
            // Opening the stream truncates the existing file, so the new JSON replaces the whole
            // stored list.
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                TextFiles.writeText(fileOutputStream, json, charset);
            } catch (Throwable t) {
                // Close the stream, keeping the write failure as the primary error
                EdgeTreatment.closeSuppressed(fileOutputStream, t);
                // Rethrown so the outer catch logs it.
                throw t;
            }
            fileOutputStream.close();
        } catch (Exception e) {
            Logger2.error("write failed: " + e.getMessage(), e);
        }
    }
}
