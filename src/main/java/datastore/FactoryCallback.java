/*
 * One Function0 class serves two callbacks of a StoreConnectionFactory, chosen by kind. Kind 0
 * wraps the normalised absolute path in a y_2. Any other kind reads the lazy store value, takes
 * its path through t.o(), removes that path from the shared activeFiles under activeFilesLock, and
 * returns Unit.
 */
package datastore;

import kotlin.jvm.functions.Function0;

import n6.y_2;

/**
 * Kind 0 resolves the factory's file to its absolute, normalised path; kind 1 (a connection's
 * close) frees that path for another store.
 */
public final class FactoryCallback implements Function0<Object> {
    public final StoreConnectionFactory factory;
    public final int kind;

    public FactoryCallback(StoreConnectionFactory factory, int kind) {
        this.factory = factory;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 0) {
            // A relative file is resolved against the working directory, and normalising makes
            // spellings such as a/./b and a/b give the same string.
            return new y_2(factory.file.file.toPath().toAbsolutePath().normalize().toString());
        }
        // getValue creates the lazy value on first access, so closing a connection whose path was
        // never read still builds it.
        String path = ((y_2) factory.lazyStore.getValue()).t.o();
        // activeFiles is only changed while holding this static lock, so anyone else holding it
        // sees the removal as a single step.
        synchronized (StoreConnectionFactory.activeFilesLock) {
            StoreConnectionFactory.activeFiles.remove(path);
        }
        return kotlin.Unit.INSTANCE;
    }
}
