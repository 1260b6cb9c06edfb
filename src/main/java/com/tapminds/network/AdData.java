package com.tapminds.network;

import java.util.List;

/** The ad server's answer to a bid. */
public final class AdData {
    private final Integer appId;
    private final Integer placementId;
    private final String requestId;
    private final Integer versionId;
    private final List<DataItem> adapters;
    private final Integer timeOut;
    private final List<String> ackedEventIds;

    public AdData(Integer appId, Integer placementId, String requestId, Integer versionId, List<DataItem> adapters, Integer timeOut, List<String> ackedEventIds) {
        this.appId = appId;
        this.placementId = placementId;
        this.requestId = requestId;
        this.versionId = versionId;
        this.adapters = adapters;
        this.timeOut = timeOut;
        this.ackedEventIds = ackedEventIds;
    }

    public Integer getAppId() { return appId; }
    public Integer getPlacementId() { return placementId; }
    public String getRequestId() { return requestId; }
    public Integer getVersionId() { return versionId; }
    public List<DataItem> getAdapters() { return adapters; }
    public Integer getTimeOut() { return timeOut; }
    public List<String> getAckedEventIds() { return ackedEventIds; }

    @Override
    public String toString() {
        return "AdData(appId=" + appId + ", placementId=" + placementId + ", requestId=" + requestId + ", versionId=" + versionId + ", adapters=" + adapters + ", timeOut=" + timeOut + ", ackedEventIds=" + ackedEventIds + ')';
    }
}
