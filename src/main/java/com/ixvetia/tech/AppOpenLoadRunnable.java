/*
 * Defers a call on an AdmobAppOpenCustomEventLoader: type 0 runs runDelayedLoad, and any other
 * type runs runDelayedCheck. Each call receives the stored loader and delayMillis.
 */
package com.ixvetia.tech;

public final class AppOpenLoadRunnable implements Runnable {
    public final int type;
    public final AdmobAppOpenCustomEventLoader loader;
    public final long delayMillis;

    public AppOpenLoadRunnable(AdmobAppOpenCustomEventLoader loader, long delayMillis, int type) {
        this.type = type;
        this.loader = loader;
        this.delayMillis = delayMillis;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                AdmobAppOpenCustomEventLoader.runDelayedLoad(this.loader, this.delayMillis);
                return;
            default:
                AdmobAppOpenCustomEventLoader.runDelayedCheck(this.loader, this.delayMillis);
                return;
        }
    }
}
