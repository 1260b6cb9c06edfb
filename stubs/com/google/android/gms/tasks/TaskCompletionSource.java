// Stand-in for Play services' TaskCompletionSource.
package com.google.android.gms.tasks;

public final class TaskCompletionSource<T> {
    private final Task<T> task = new Task<>();

    public Task<T> getTask() {
        return task;
    }

    /**
     * Unlike Play services, completing twice doesn't throw.
     */
    public void setResult(T result) {
        task.result = result;
        task.complete = true;
    }

    public void setException(Exception e) {
        task.exception = e;
        task.complete = true;
    }
}
