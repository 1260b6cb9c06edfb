/*
 * Switch-based timeout for a BannerLoader: mode 0 posts a POST-mode copy to the main looper unless
 * the loader's flag is already set, and any other mode reports a 408 failure through the loader's
 * callback.
 */
package loader;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;

public final class BannerTimeoutTask implements Runnable
{
    private static final int POST = 1;
    public final int mode;
    public final BannerLoader loader;
    public final long timeoutMillis;

    public BannerTimeoutTask(BannerLoader loader, long timeoutMillis, int mode)
    {
        this.mode          = mode;
        this.loader        = loader;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public void run()
    {
        switch (mode)
        {
            case 0:
                // Once timeoutScheduled is true, later mode-0 runs return without posting
                // anything.
                if (!loader.timeoutScheduled)
                {
                    loader.timeoutScheduled = true;
                    new Handler(Looper.getMainLooper()).post(new BannerTimeoutTask(loader, timeoutMillis, POST));
                }
                return;
            // When posted from case 0 this runs on the main thread, so onFailure is called there.
            default:
                loader.callback.onFailure(new AdError(408, "Ad request timeout after " + timeoutMillis + " ms", loader.loaderName));
                return;
        }
    }
}
