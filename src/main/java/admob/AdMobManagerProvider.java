/*
 * Returns the single AdMobManager held in AdMobManager.instance, creating it on first use with a
 * double-checked lock on this provider.
 */
package admob;

import android.util.Log;

import com.tapminds.admob.AdMobManager;

public final class AdMobManagerProvider {
    public final AdMobManager getManager() {
        AdMobManager adMobManager = AdMobManager.instance;
        if (adMobManager == null) {
            AdMobManagerProvider adMobManagerProvider = this;
            synchronized (adMobManagerProvider) {
                // Read again inside the lock, since another call holding this provider's lock may
                // have created the manager after the first check.
                AdMobManager existingManager = AdMobManager.instance;
                if (existingManager == null) {
                    AdMobManager newManager = new AdMobManager();
                    AdMobManager.instance = newManager;
                    Log.d("IxveTiaSDK", "AdMobManager: New instance created: " + newManager);
                    existingManager = newManager;
                }
                return existingManager;
            }
        }
        return adMobManager;
    }
}
