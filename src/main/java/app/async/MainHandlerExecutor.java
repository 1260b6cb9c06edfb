/*
 * Owns a fixed pool of four worker threads and offers a helper that builds an asynchronous Handler
 * for a Looper, falling back to an ordinary Handler where that is not possible.
 */
package app.async;

import compat.HandlerApi28;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MainHandlerExecutor extends support.CommonBase {
    public final Object lock;

    public final ExecutorService executorService;

    public volatile Handler mainHandler;

    public MainHandlerExecutor() {
        this.lock = new Object();
        // The pool is capped at four threads made by WorkerThreadFactory; further tasks wait in
        // the pool's queue.
        this.executorService = Executors.newFixedThreadPool(4, new WorkerThreadFactory());
    }

    public static Handler createAsyncHandler(Looper looper) {
        if (Build.VERSION.SDK_INT >= 28) {
            return HandlerApi28.createAsync(looper);
        }
        // Before API 28 the async Handler constructor is hidden, so it is reached via reflection
        try {
            return Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, Boolean.TYPE).newInstance(looper, null, true);
        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
            return new Handler(looper);
        } catch (InvocationTargetException e) {
            return new Handler(looper);
        }
    }
}
