/*
 * Builds the store object m0_2 for one file and refuses to build a second one while its path is
 * recorded in a set shared by every instance. The store value is created lazily by
 * FactoryCallback(this, 0). a reads its path, records that path under a lock, and then calls the
 * producer with the store value and the file. FactoryCallback(this, 1) is passed into the new
 * object.
 */
package datastore;

import h0.a1_2;
import h0.i0;
import h0.m0_2;
import h0.y0_2;

import java.util.LinkedHashSet;

import kotlin.Lazy;
import kotlin.jvm.functions.Function2;

import n6.n_2;
import n6.y_2;

public final class StoreConnectionFactory implements a1_2 {
    public static final k3.f_2 activeFilesLock = new k3.f_2(29);
    /**
     * This set is static and guarded by activeFilesLock, and this class only ever adds to it.
     */
    public static final LinkedHashSet activeFiles = new LinkedHashSet();
    public final Lazy lazyStore;
    public final n_2 file;
    public final Function2<Object, Object, Object> producer;
    public final i0 handler;

    public StoreConnectionFactory(n_2 storeFile, i0 storeScope) {
        this.file = storeFile;
        this.producer = DataStoreDefaults.PRODUCER;
        this.handler = storeScope;
        this.lazyStore = kotlin.LazyKt.lazy(new FactoryCallback(this, 0));
    }

    @Override
    public final m0_2 a() {
        // Reading the path forces the lazy value on the first call.
        String path = ((y_2) this.lazyStore.getValue()).t.o();
        synchronized (activeFilesLock) {
            // The check and the add happen under one lock, so two concurrent calls for the same
            // path cannot both pass.
            if (activeFiles.contains(path)) {
                throw new IllegalStateException(("There are multiple DataStores active for the same file: " + path + ". You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled).").toString());
            }
            activeFiles.add(path);
        }
        return new m0_2(this.file, (y_2) this.lazyStore.getValue(), (y0_2) this.producer.invoke((y_2) this.lazyStore.getValue(), this.file), new FactoryCallback(this, 1));
    }
}
