package datastore;

import h0.a1_2;
import h0.i0;
import h0.m0_2;
import h0.y0_2;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.Lazy;
import kotlin.jvm.functions.Function2;

import n6.n_2;
import n6.y_2;

/**
 * Opens one store per file and allows only one active store per resolved path in this process.
 */
public final class StoreConnectionFactory implements a1_2 {
    public static final k3.f_2 activeFilesLock = new k3.f_2(29);
    public static final LinkedHashSet activeFiles = new LinkedHashSet();
    public final Lazy lazyStore;
    public final n_2 file;
    public final Function2<Object, Object, Object> producer;
    public final i0 handler;

    public StoreConnectionFactory(n_2 storeFile, i0 storeScope) {
        this.file = storeFile;
        this.producer = DataStoreDefaults.PRODUCER;
        this.handler = storeScope;
        // The store location is resolved once and shared by every later a() call.
        this.lazyStore = kotlin.LazyKt.lazy(new FactoryCallback(this, 0));
    }

    @Override
    public final m0_2 a() {
        Lazy lazyValue = this.lazyStore;
        String path = ((y_2) lazyValue.getValue()).t.o();
        k3.f_2 that = activeFilesLock;
        // The check and the add share one lock, so two threads opening the same path cannot both
        // pass.
        synchronized (that) {
            Set set = activeFiles;
            // A path already in activeFiles makes this call throw instead of opening a second
            // store.
            if (set.contains(path)) {
                throw new IllegalStateException(("There are multiple DataStores active for the same file: " + path + ". You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled).").toString());
            }
            set.add(path);
        }
        n_2 storeFile = this.file;
        return new m0_2(storeFile, (y_2) lazyValue.getValue(), (y0_2) this.producer.invoke((y_2) lazyValue.getValue(), storeFile), new FactoryCallback(this, 1));
    }
}
