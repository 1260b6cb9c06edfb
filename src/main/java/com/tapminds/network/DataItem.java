/*
 * Immutable description of one waterfall entry, parsed from the bid response: its priority,
 * adapter id, partner, ad unit id, timeout in ms and the sizes it serves. Every field is boxed and
 * may be null when the response omits it, and the sizes list is kept as received.
 */
package com.tapminds.network;

import java.util.List;

/** One adapter (ad network tag) of the waterfall the ad server returns. */
public final class DataItem {
    /**
     * Stored as sent. Neither this class nor AdData orders entries by it.
     */
    private final Integer priority;
    private final Integer adapterId;
    private final String partner;
    private final String adUnitId;
    /**
     * This timeout belongs to the single entry and is separate from AdData's overall timeOut.
     */
    private final Integer timeoutMs;
    private final List<Size> sizes;

    public DataItem(Integer priority, Integer adapterId, String partner, String adUnitId, Integer timeoutMs, List<Size> sizes) {
        this.priority = priority;
        this.adapterId = adapterId;
        this.partner = partner;
        this.adUnitId = adUnitId;
        this.timeoutMs = timeoutMs;
        this.sizes = sizes;
    }

    public Integer getPriority() { return priority; }
    public Integer getAdapterId() { return adapterId; }
    public String getPartner() { return partner; }
    public String getAdUnitId() { return adUnitId; }
    public Integer getTimeoutMs() { return timeoutMs; }
    public List<Size> getSizes() { return sizes; }

    @Override
    public String toString() {
        // For example, one size of 320 by 50 with id 3 prints as sizes=[320x50#3].
        return "DataItem(priority=" + priority + ", adapterId=" + adapterId + ", partner=" + partner + ", adUnitId=" + adUnitId + ", timeoutMs=" + timeoutMs + ", sizes=" + sizes + ')';
    }

    /** A banner size the tag serves. */
    public static final class Size {
        private final Integer width;
        private final Integer height;
        private final Integer sizeId;

        public Size(Integer width, Integer height, Integer sizeId) {
            this.width = width;
            this.height = height;
            this.sizeId = sizeId;
        }

        public Integer getWidth() { return width; }
        public Integer getHeight() { return height; }
        public Integer getSizeId() { return sizeId; }

        @Override
        public String toString() {
            // Null fields print as the word null, so a size with no values reads nullxnull#null.
            return width + "x" + height + "#" + sizeId;
        }
    }
}
