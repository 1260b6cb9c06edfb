/*
 * A global volatile slot that stays null until first assigned. A write on one thread is seen by
 * later reads on any thread.
 */
package com.tapminds.network;

/** The payload of the latest ad request, reused by banner flushes and handed to loads after a bid. */
public final class AdRequestPayloadHolder {
    public static volatile AdRequestPayload playLoad;

    public static AdRequestPayload getPlayLoad() {
        return playLoad;
    }
}
