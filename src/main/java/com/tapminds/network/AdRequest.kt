package com.tapminds.network

/** Body of a bid (or banner flush) request, posted to the ad server as JSON. */
data class AdRequest(
    val appName: String?,
    val packageName: String?,
    val placementName: String?,
    val appVersion: String?,
    val appVersionCode: String?,
    val osType: String?,
    val osVersion: String?,
    val adType: String?,
    val country: String?,
    val sdkVersion: String?,
    val adPartner: String?,
    val placementFlag: String?,
    val testMode: Boolean?,
    val adSizeWidth: Int?,
    val adSizeHeight: Int?,
    val events: List<Any?>?,
    val eventFlush: Boolean?,
)
