/*
 * The producer is a shared constant, and each call builds a new y0_2 from its first argument cast
 * to y_2. A first argument of any other type throws ClassCastException.
 */
package datastore;

import h0.y0_2;

import kotlin.jvm.functions.Function2;

import n6.y_2;

public final class DataStoreDefaults {
    // Default coordinator producer: one single-process coordinator per path (the file is unused).
    public static final Function2<Object, Object, Object> PRODUCER = (path, file) -> new y0_2((y_2) path);
}
