/*
 * Identity migration: migrate returns data unchanged and never reads the frame argument.
 */
package datastore;

/** Migrates stored data; the current format needs no change, so data comes back as it is. */
public final class StoreMigrator {
    public Object migrate(Object data, z4.c_2 frame) {
        return data;
    }
}
