/*
 * Two-stage timeout for a BannerLoader: a mode-0 run marks the loader and posts a mode-1 copy to
 * the main looper, and that copy fails the load with error code 408.
 */
package loader;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;

public final class BannerTimeoutRunnable implements Runnable
{
    public final BannerLoader loader;
    public final long timeoutMillis;
    public final int mode;

    public BannerTimeoutRunnable(BannerLoader loader, long timeoutMillis, int mode)
    {
        this.mode = mode;
        this.loader        = loader;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public void run()
    {
        // Any mode other than 0 takes the failure branch.
        if (this.mode == 0)
        {
            if (!loader.timeoutScheduled)
            {
                loader.timeoutScheduled = true;
                new Handler(Looper.getMainLooper()).post(new BannerTimeoutRunnable(loader, timeoutMillis, 1));
            }
        }
        else
        {
            // With timeoutMillis 3000 the message reads "Ad request timeout after 3000 ms", and
            // the loader name is the error domain.
            loader.callback.onFailure(new AdError(408, "Ad request timeout after " + timeoutMillis + " ms", loader.loaderName));
        }
    }
}
