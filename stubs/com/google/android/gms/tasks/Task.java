// Stand-in for Play services' Task: completes once with a result or an exception.
package com.google.android.gms.tasks;

public final class Task<T> {
    boolean complete;
    T result;
    Exception exception;

    public boolean isComplete() {
        return complete;
    }

    /**
     * Never throws; Play services throws when unfinished or failed.
     */
    public T getResult() {
        return result;
    }

    public Exception getException() {
        return exception;
    }
}
