/*
 * Immutable bid response, which bidRequest parses from JSON. It carries the app, placement,
 * request and version ids, the waterfall of DataItem adapters, a timeout, the acknowledged event
 * ids, and the banner refresh settings. Every field is a boxed type, so anything the response
 * omits comes through as null and must be checked before unboxing. The lists are held as received,
 * not copied.
 */
package com.tapminds.network;

import java.util.List;

/** The ad server's answer to a bid. */
public final class AdData {
    private final Integer appId;
    private final Integer placementId;
    private final String requestId;
    private final Integer versionId;
    /**
     * Kept in the order the server sent it. Nothing here sorts the entries by DataItem priority.
     */
    private final List<DataItem> adapters;
    private final Integer timeOut;
    /**
     * Null when the response omits this field; otherwise it is the list as parsed.
     */
    private final List<String> ackedEventIds;
    // The placement's banner refresh: on or off, and the refresh interval in ms.
    private final Boolean enableRefresh;
    private final Integer refreshLimit;

    public AdData(Integer appId, Integer placementId, String requestId, Integer versionId, List<DataItem> adapters, Integer timeOut, List<String> ackedEventIds, Boolean enableRefresh, Integer refreshLimit) {
        this.appId = appId;
        this.placementId = placementId;
        this.requestId = requestId;
        this.versionId = versionId;
        this.adapters = adapters;
        this.timeOut = timeOut;
        this.ackedEventIds = ackedEventIds;
        this.enableRefresh = enableRefresh;
        this.refreshLimit = refreshLimit;
    }

    public Integer getAppId() { return appId; }
    public Integer getPlacementId() { return placementId; }
    public String getRequestId() { return requestId; }
    public Integer getVersionId() { return versionId; }
    public List<DataItem> getAdapters() { return adapters; }
    public Integer getTimeOut() { return timeOut; }
    public List<String> getAckedEventIds() { return ackedEventIds; }
    public Boolean getEnableRefresh() { return enableRefresh; }
    public Integer getRefreshLimit() { return refreshLimit; }

    @Override
    public String toString() {
        // Nested DataItems print through their own toString, so a single log line shows the whole
        // waterfall, including each entry's sizes.
        return "AdData(appId=" + appId + ", placementId=" + placementId + ", requestId=" + requestId + ", versionId=" + versionId + ", adapters=" + adapters + ", timeOut=" + timeOut + ", ackedEventIds=" + ackedEventIds + ", enableRefresh=" + enableRefresh + ", refreshLimit=" + refreshLimit + ')';
    }
}
