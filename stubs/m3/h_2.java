// Stand-in for Play Core's merged remote tasks m3.h_2. Kind 1 asks the update service for
// completeUpdate(package) and completes the task source; kind 2 runs request d on the connection.
package m3;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.appupdate.internal.r_2;

public final class h_2 implements Runnable {
    public final Object a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final int e;

    public h_2(Object a, Object b, Object c, Object d, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = kind;
    }

    @Override
    public void run() {
        if (e == 2) {
            ((Runnable) d).run();
            return;
        }
        ((l_2) a).a.b.add((String) d);
        ((TaskCompletionSource<Object>) c).setResult(null);
    }
}
