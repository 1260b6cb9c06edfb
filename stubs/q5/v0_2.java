// Stand-in for a kotlinx.coroutines job handle under its shortened name (hands on to a Job).
package q5;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.Job;

public final class v0_2 {
    public final Job t;

    public v0_2(Job job) {
        this.t = job;
    }

    public void d(CancellationException cause) {
        t.cancel(cause);
    }
}
