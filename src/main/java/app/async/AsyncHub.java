/*
 * Holds one lazily created hub whose default executor is a MainHandlerExecutor.
 */
package app.async;

public final class AsyncHub extends support.CommonBase {
    public static volatile AsyncHub instance;
    public static final concurrent.SharedLock sharedLock = new concurrent.SharedLock(1);

    public final MainHandlerExecutor defaultExecutor;

    public AsyncHub() {
        this.defaultExecutor = new MainHandlerExecutor();
    }

    /**
     * Double-checked locking: the volatile read avoids the lock once the hub exists, and the
     * second check inside the class lock lets only one instance be created when threads race.
     */
    public static AsyncHub getInstance() {
        AsyncHub asyncHub;
        AsyncHub currentInstance = instance;
        if (currentInstance != null) {
            return currentInstance;
        }
        synchronized (AsyncHub.class) {
            if (instance == null) {
                instance = new AsyncHub();
            }
            asyncHub = instance;
        }
        return asyncHub;
    }
}
