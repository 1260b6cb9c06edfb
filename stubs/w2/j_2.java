// Stand-in for the transport runtime's Uploader (merged name w2.j_2): context a, metrics store c,
// work scheduler d, guard f; a(context, attempt) uploads the context's events (uploads kept in e).
package w2;

import android.content.Context;

import java.util.ArrayList;

public final class j_2 {
    public interface WorkScheduler {
        void h(q2.j_2 context, int attempt, boolean force);
    }

    public final Context a;
    public final x2.g_2 c;
    public final WorkScheduler d;
    public final ArrayList<q2.j_2> e = new ArrayList<>();
    public final x2.g_2 f;

    public j_2(Context context, x2.g_2 store, WorkScheduler scheduler) {
        this.a = context;
        this.c = store;
        this.d = scheduler;
        this.f = store;
    }

    public void a(q2.j_2 context, int attempt) {
        f.x(() -> e.add(context));
    }
}
