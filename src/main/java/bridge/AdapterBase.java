/*
 * Holds an AdapterContext and offers two static helpers. One copies a map into a Bundle of
 * strings; the other builds a dynamic proxy that implements a boundary interface.
 */
package bridge;

import android.os.Bundle;

import adapter.AdapterContext;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.Map;

public class AdapterBase {

    public final AdapterContext context;

    public AdapterBase(AdapterContext context) {
        this.context = context;
    }

    // String keys and values, as HTTP headers travel in a browser intent.
    public static Bundle toBundle(Map<?, ?> map) {
        Bundle bundle = new Bundle();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            // Each key and value is cast to String, so any other type throws ClassCastException;
            // an empty map gives an empty Bundle.
            bundle.putString((String) entry.getKey(), (String) entry.getValue());
        }
        return bundle;
    }

    /** A proxy implementing the boundary interface type whose calls go to handler; null stays null. */
    public static Object castTo(Class<?> type, InvocationHandler handler) {
        if (handler == null) {
            return null;
        }
        // The proxy is defined with this class's class loader, so type must be visible to that
        // loader.
        return Proxy.newProxyInstance(AdapterBase.class.getClassLoader(), new Class<?>[] {type}, handler);
    }
}
