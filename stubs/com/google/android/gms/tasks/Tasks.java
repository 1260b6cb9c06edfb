// Stand-in for Play services' Tasks.
package com.google.android.gms.tasks;

/**
 * Only forException here; the library's Tasks also has forResult and await.
 */
public final class Tasks {
    public static <T> Task<T> forException(Exception e) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        source.setException(e);
        return source.getTask();
    }
}
