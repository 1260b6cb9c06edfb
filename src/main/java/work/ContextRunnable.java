/*
 * Runnable that sets BannerEventStore's id counter to the number of events already stored.
 */
package work;

import android.content.Context;

import app.banner.BannerEventStore;

public final class ContextRunnable implements Runnable {
    public final Context context;
    public final int kind;

    public ContextRunnable(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    /** Kind 2 (the only one used), the event store's start-up: count the events already on file. */
    @Override
    public final void run() {
        // Holding the store's lock makes the read and the set one step with respect to other code
        // that locks on it.
        synchronized (BannerEventStore.lock) {
            BannerEventStore.idCounter.set(BannerEventStore.readEvents(context).size());
        }
    }
}
