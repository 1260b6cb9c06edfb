// Stand-in for emoji2's FontRequestEmojiCompatConfig metadata loader (merged name n0.o_2): context a,
// font request c, lock d and callback h.
package n0;

import android.content.Context;

public final class o_2 {
    public final Context a;
    public final k6.a_2 c;
    public final Object d = new Object();
    public h6.d_2 h;

    public o_2(Context context, k6.a_2 request, h6.d_2 callback) {
        this.a = context;
        this.c = request;
        this.h = callback;
    }

    // Fetches the font for the request; the stand-in provider answers with the request's font.
    public b0.k_2 c() {
        if (c.t == null) {
            throw new RuntimeException("fetchFonts failed (empty result)");
        }
        return c.t;
    }

    // Cleanup after a load: the callback is dropped.
    public void b() {
        synchronized (d) {
            h = null;
        }
    }
}
