package app.lambda;

import functions.AdResultCallback;

import datasource.DataStoreSource;

import preferences.PreferencesDataStore;

import scope.WorkScope;

public final class LazyDataStore implements DataStoreSource {

    public final AdResultCallback context;

    public final WorkScope serializer;

    public final Object lock;

    public volatile PreferencesDataStore cachedStore;

    public LazyDataStore(AdResultCallback context, WorkScope serializer) {
        this.context = context;
        this.serializer = serializer;
        this.lock = new Object();
    }

}
