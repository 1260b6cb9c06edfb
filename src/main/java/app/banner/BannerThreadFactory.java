/*
 * Names each queue thread AdSdk-BannerEventQueue and makes it a daemon, so it does not keep the
 * process alive.
 */
package app.banner;

import java.util.concurrent.ThreadFactory;

public final class BannerThreadFactory implements ThreadFactory {
    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "AdSdk-BannerEventQueue");
        thread.setDaemon(true);
        return thread;
    }
}
