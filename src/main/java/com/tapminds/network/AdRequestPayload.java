/*
 * Immutable description of the app and the ad it wants: app name, package and versions, placement
 * name and flag, ad type, country, SDK version, partner, test mode and ad size. It mirrors most
 * AdRequest fields, but it has no osType, osVersion, events or eventFlush, and its test flag is
 * called mode rather than testMode. Every field is boxed and may be null.
 */
package com.tapminds.network;

/** What the app tells the ad server about itself and the ad it wants. */
public final class AdRequestPayload {
    private final String appName;
    private final String packageName;
    private final String placementName;
    private final String appVersion;
    private final String appVersionCode;
    private final String adType;
    private final String country;
    private final String sdkVersion;
    private final String adPartner;
    private final String placementFlag;
    /**
     * Boxed, so an unset mode stays null and can be told apart from an explicit false.
     */
    private final Boolean mode;
    /**
     * When no size is given, width and height stay null rather than 0.
     */
    private final Integer adSizeWidth;
    private final Integer adSizeHeight;

    public AdRequestPayload(String appName, String packageName, String placementName, String appVersion, String appVersionCode, String adType, String country, String sdkVersion, String adPartner, String placementFlag, Boolean mode, Integer adSizeWidth, Integer adSizeHeight) {
        this.appName = appName;
        this.packageName = packageName;
        this.placementName = placementName;
        this.appVersion = appVersion;
        this.appVersionCode = appVersionCode;
        this.adType = adType;
        this.country = country;
        this.sdkVersion = sdkVersion;
        this.adPartner = adPartner;
        this.placementFlag = placementFlag;
        this.mode = mode;
        this.adSizeWidth = adSizeWidth;
        this.adSizeHeight = adSizeHeight;
    }

    public String getAppName() { return appName; }
    public String getPackageName() { return packageName; }
    public String getPlacementName() { return placementName; }
    public String getAppVersion() { return appVersion; }
    public String getAppVersionCode() { return appVersionCode; }
    public String getAdType() { return adType; }
    public String getCountry() { return country; }
    public String getSdkVersion() { return sdkVersion; }
    public String getAdPartner() { return adPartner; }
    public String getPlacementFlag() { return placementFlag; }
    public Boolean getMode() { return mode; }
    public Integer getAdSizeWidth() { return adSizeWidth; }
    public Integer getAdSizeHeight() { return adSizeHeight; }
}
