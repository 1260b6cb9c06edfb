/*
 * Runs one of three jobs chosen by kind, and first and second hold different objects for each
 * kind. Kinds 8 and 9 each read, change and write back the stored event list while holding
 * BannerEventStore.lock, so edits from other runs cannot slip in between readEvents and
 * writeEvents. Any other kind passes first to second, used as a Function1.
 */
package androidx.work.impl.background.greedy;

import android.content.Context;

import java.util.Collection;
import java.util.List;

import app.banner.BannerAdState;
import app.banner.BannerEventStore;
import app.banner.BannerQueuedEvent;
import kotlin.jvm.functions.Function1;

/**
 * Kinds 8 and 9 edit banner_event.json on BannerEventStore's thread; kind 10 is a banner session's
 * scheduled refresh.
 */
public final class BannerTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public BannerTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 8: {
                // Append the event (first) and count it
                Context context = (Context) second;
                synchronized (BannerEventStore.lock) {
                    List events = BannerEventStore.readEvents(context);
                    events.add(first);
                    BannerEventStore.writeEvents(context, events);
                    // The counter goes up by one for each append, while kind 9 sets it outright to
                    // the list size after removal.
                    BannerEventStore.idCounter.incrementAndGet();
                }
                return;
            }
            case 9: {
                // Drop the events whose ids are in second and rewrite the file
                Context context = (Context) first;
                Collection ids = (Collection) second;
                synchronized (BannerEventStore.lock) {
                    List events = BannerEventStore.readEvents(context);
                    // An id that matches no event is ignored; an empty ids collection removes
                    // nothing but the file is still rewritten.
                    events.removeIf(event -> ids.contains(((BannerQueuedEvent) event).getEventId()));
                    BannerEventStore.writeEvents(context, events);
                    // For example, 5 stored events with 2 matching ids leave 3 events, and
                    // idCounter becomes 3.
                    BannerEventStore.idCounter.set(events.size());
                }
                return;
            }
            default:
                // Kind 10: the refresh is due; the callback gets the session
                ((Function1) second).invoke((BannerAdState) first);
        }
    }
}
