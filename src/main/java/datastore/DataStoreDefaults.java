package datastore;

import g5.p_2;

import h0.y0_2;

import n6.y_2;

public final class DataStoreDefaults {
    // Default coordinator producer: one single-process coordinator per path (the file is unused).
    public static final p_2 PRODUCER = (path, file) -> new y0_2((y_2) path);
}
