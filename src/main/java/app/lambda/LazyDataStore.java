/*
 * Holds a Function1, a WorkScope and a lock object, with a volatile slot for a
 * PreferencesDataStore. The constructor sets all of these except cachedStore, which starts out
 * null.
 */
package app.lambda;

import kotlin.jvm.functions.Function1;

import datasource.DataStoreSource;

import preferences.PreferencesDataStore;

import scope.WorkScope;

public final class LazyDataStore implements DataStoreSource {

    public final Function1 context;

    public final WorkScope serializer;

    public final Object lock;

    public volatile PreferencesDataStore cachedStore;

    public LazyDataStore(Function1 context, WorkScope serializer) {
        this.context = context;
        this.serializer = serializer;
        this.lock = new Object();
    }

}
