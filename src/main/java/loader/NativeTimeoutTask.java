/*
 * Two-step timeout for a NativeLoader: the first run sets timeoutScheduled and posts a POST-mode
 * copy to the main looper, and that copy fails the load with code 408.
 */
package loader;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;

public final class NativeTimeoutTask implements Runnable
{
    private static final int POST = 1;
    public final int mode;
    public final NativeLoader loader;
    public final long        timeoutMillis;

    public NativeTimeoutTask(NativeLoader loader, long timeoutMillis, int mode) {
        this.mode = mode;
        this.loader = loader;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public void run()
    {
        switch (mode)
        {
            case 0:
                // If the flag is already set, this run returns without posting anything.
                if (!loader.timeoutScheduled)
                {
                    loader.timeoutScheduled = true;
                    new Handler(Looper.getMainLooper()).post(new NativeTimeoutTask(loader, timeoutMillis, POST));
                }
                return;
            default:
                // The cast accepts the String that the native constructor stores; for example,
                // timeoutMillis 10000 yields "Ad request timeout after 10000 ms".
                loader.callback.onFailure(new AdError(408, "Ad request timeout after " + timeoutMillis + " ms", (String) loader.loaderName));
                return;
        }
    }
}
