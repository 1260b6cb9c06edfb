/*
 * Turns one waterfall entry into a Google Mobile Ads load. Each load call builds a fresh AdRequest
 * for the entry's own adUnitId and hands the result to a callback object from admob/, which
 * receives this manager so it can store the ad and report back. Full-screen ads are stored per
 * request, while native and banner loads keep only the latest ad or view in single fields.
 * reportBannerEvent chooses between queueing a banner event and sending it at once, and the
 * companion hands out the manager through AdMobManagerProvider.
 */
package com.tapminds.admob

import admob.AdMobManagerProvider
import admob.AppOpenLoadCallback
import admob.BannerAdListener
import admob.GamBannerAdListener
import admob.InterstitialLoadCallback
import admob.NativeAdInteraction
import admob.NativeAdLoadCallback
import admob.RewardedAdLoadHandler
import admob.RewardedCallback
import android.content.Context
import android.os.Bundle
import app.banner.BannerEventContext
import app.banner.BannerEventTracker
import app.bridge.MultiAdapter
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.BaseAdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.tapminds.adapter.listener.IxveTiaAdapterError
import com.tapminds.adapter.listener.IxveTiaAdapterResponseParameters
import com.tapminds.ads.appopen.IxveTiaAppOpenAdapterListener
import com.tapminds.ads.banner.IxveTiaAdViewAdapterListener
import com.tapminds.ads.interstitial.IxveTiaInterstitialAdapterListener
import com.tapminds.ads.native_.IxveTiaNativeAd
import com.tapminds.ads.native_.IxveTiaNativeAdAdapterListener
import com.tapminds.ads.reward.IxveTiaReward
import com.tapminds.ads.reward.IxveTiaRewardedAdapterListener
import com.tapminds.network.AdData
import com.tapminds.network.ApiUtils
import com.tapminds.network.DataItem
import com.tapminds.tapmindsads.IxveTiaAdFormat
import utils.CreativeIdUtils

/**
 * Loads one waterfall entry (a DataItem) per call through Google Mobile Ads, with the callback
 * classes in admob/. Loaded full-screen ads wait in the maps under their request's hashCode until
 * AdDisplayTask shows them; the last reward AdMob granted is kept for the rewarded listener.
 */
class AdMobManager {

    val TAG = "IxveTiaSDK"
    val TAG1 = "[AdMob]"

    @JvmField val apiUtils = ApiUtils()
    /**
     * Keyed by IxveTiaAdapterResponseParameters.hashCode(); an ad stored under a key that is
     * already present replaces the earlier one.
     */
    @JvmField val interstitialAds = HashMap<Int, InterstitialAd>()
    @JvmField val rewardedAds = HashMap<Int, RewardedAd>()
    @JvmField val rewardedAdListeners = HashMap<Int, RewardedCallback>()
    @JvmField val appOpenAds = HashMap<Int, AppOpenAd>()
    /**
     * Set for every native ad this manager loads, so it points at the most recent one.
     */
    @JvmField var nativeAd: NativeAd? = null
    @JvmField var loadedNativeAd: NativeAd? = null

    var bannerAdListener: BannerAdListener? = null
    var adView: BaseAdView? = null
    var rewardAmount: Int? = null
    var rewardLabel: String? = null

    fun loadInterstitialAd(context: Context, item: DataItem, parameters: IxveTiaAdapterResponseParameters?, adData: AdData, listener: IxveTiaInterstitialAdapterListener,
                           sourceName: String?, sourcePlacement: String?, sourceId: String?, extraInfo: String?) {
        // The start time is taken when the request is made, not when the ad arrives, and it goes
        // to the callback together with the entry.
        InterstitialAd.load(context, item.adUnitId, AdRequest.Builder().build(),
            InterstitialLoadCallback(this, item, System.currentTimeMillis(), parameters, adData, sourceName, sourcePlacement, sourceId, extraInfo, listener))
    }

    fun loadRewardedAd(context: Context, item: DataItem, parameters: IxveTiaAdapterResponseParameters?, adData: AdData, listener: IxveTiaRewardedAdapterListener,
                       sourceName: String?, sourcePlacement: String?, sourceId: String?, extraInfo: String?) {
        // Unlike the interstitial and app-open loads, the rewarded handler is given no start time.
        RewardedAd.load(context, item.adUnitId, AdRequest.Builder().build(),
            RewardedAdLoadHandler(parameters, this, adData, item, sourceName, sourcePlacement, sourceId, extraInfo, listener))
    }

    fun loadAppOpenAd(context: Context, item: DataItem, parameters: IxveTiaAdapterResponseParameters?, adData: AdData, listener: IxveTiaAppOpenAdapterListener,
                      sourceName: String?, sourcePlacement: String?, sourceId: String?, extraInfo: String?) {
        AppOpenAd.load(context, item.adUnitId, AdRequest.Builder().build(),
            AppOpenLoadCallback(this, item, System.currentTimeMillis(), parameters, adData, sourceName, sourcePlacement, sourceId, extraInfo, listener))
    }

    /**
     * The callback reports and keeps the AdMob ad; the listener then gets it as an IxveTiaNativeAd
     * that binds through NativeAdInteraction.
     */
    fun loadNativeAd(context: Context, item: DataItem, parameters: IxveTiaAdapterResponseParameters?, adData: AdData, listener: IxveTiaNativeAdAdapterListener?,
                     sourceName: String?, sourcePlacement: String?, sourceId: String?, extraInfo: String?) {
        // The callback is built before the loader. It serves both as the native callback and,
        // through withAdListener, as the AdListener that receives load failures; adapterId and
        // partner are passed to it as text.
        val callback = NativeAdLoadCallback(this, parameters, context, listener, adData, sourceName, sourcePlacement, sourceId, extraInfo, item,
            System.currentTimeMillis(), item.adapterId.toString(), item.partner.toString(), "")
        AdLoader.Builder(context, item.adUnitId)
            .forNativeAd { ad ->
                callback.onNativeAdLoaded(ad)
                // The callback is told first, and then the ad is kept in nativeAd before the
                // listener's copy is built.
                nativeAd = ad
                // A missing icon, or an empty image list, leaves that field null; with no media
                // content the video flag is false and the aspect ratio is 0. A new MediaView is
                // made for each ad.
                val builder = IxveTiaNativeAd.Builder()
                    .setTitle(ad.headline).setBody(ad.body).setCallToAction(ad.callToAction).setAdvertiser(ad.advertiser)
                    .setStore(ad.store).setPrice(ad.price).setStarRating(ad.starRating).setMediaView(MediaView(context))
                    .setIcon(ad.icon?.let { IxveTiaNativeAd.IxveTiaNativeAdImage(it.drawable, it.uri) })
                    .setMainImage(ad.images.firstOrNull()?.let { IxveTiaNativeAd.IxveTiaNativeAdImage(it.drawable, it.uri) })
                    .setHasVideoContent(ad.mediaContent?.hasVideoContent() ?: false)
                    .setMediaContentAspectRatio(ad.mediaContent?.aspectRatio ?: 0f)
                val creativeId = ad.responseInfo?.responseId
                // The creative id is the response's responseId, sent as "creative_id" only when
                // CreativeIdUtils.isValid accepts it; otherwise the listener gets null extras.
                val extras = if (CreativeIdUtils.isValid(creativeId)) Bundle(1).apply { putString("creative_id", creativeId) } else null
                // The listener receives a NativeAdInteraction built from this manager and the
                // builder, not the AdMob ad itself.
                listener?.onNativeAdLoaded(NativeAdInteraction(this, builder), extras)
            }
            .withAdListener(callback)
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    /**
     * Ad Manager units (ids starting with "/") load in an AdManagerAdView, others in an AdView; the
     * view is kept in adView, where BannerAdListener reads the response and size.
     */
    fun loadAdViewAd(sId: AdData, tag: DataItem, sessionNetworkParameters: IxveTiaAdapterResponseParameters?, adFormat: IxveTiaAdFormat, activity: Context,
                     adz: IxveTiaAdViewAdapterListener, extra1: String, extra2: String, extra3: String, placement: String,
                     requestedWidth: Int, requestedHeight: Int, eventContext: BannerEventContext?) {
        val view: BaseAdView
        // A null adUnitId fails the == true test and takes the AdView branch.
        if (tag.adUnitId?.startsWith("/") == true) {
            val gamView = AdManagerAdView(activity)
            // The two views get GamBannerAdListener through different constructors, with the view
            // and this manager in swapped positions.
            gamView.adListener = GamBannerAdListener(this, tag, gamView, adFormat, adz, sId, extra1, extra2, extra3, placement, activity, eventContext)
            view = gamView
        } else {
            val adMobView = AdView(activity)
            adMobView.adListener = GamBannerAdListener(adMobView, tag, this, adFormat, adz, sId, extra1, extra2, extra3, placement, activity, eventContext)
            view = adMobView
        }
        view.adUnitId = tag.adUnitId
        // A requested 300 by 250 becomes AdSize(300, 250); if either side is 0 or less, the
        // standard 320 by 50 AdSize.BANNER is used.
        view.adSize = if (requestedWidth > 0 && requestedHeight > 0) AdSize(requestedWidth, requestedHeight) else AdSize.BANNER
        // Stored before loadAd is called, so the view is already in place when its listener is
        // first called; a later banner load replaces it.
        adView = view
        view.loadAd(AdRequest.Builder().build())
    }

    /**
     * A banner event goes into the banner queue (flushed with the next bid) when it belongs to a
     * session's eventSink, and straight to the ad server otherwise. adTag, adFlavor, adVariant and
     * adSizeLabel are the session's response id, SDK version, size id and placement name (BannerRefresher's
     * extra1..3 and placement). sizeId is the size the AdMob listener matched from the tag's sizes ("" when none).
     * The SDK version, sizeId, partner and placement name go in the slots of their own names, as trackLoadFailure
     * fills them; responseId is the AdMob view's own.
     */
    fun reportBannerEvent(context: Context, eventSink: BannerEventContext?, appId: String, adapterId: String, placementId: String, eventName: String,
                          errorCode: String?, partner: String, status: String, requestId: String?, versionId: String, responseId: String,
                          adTag: String, adFlavor: String, eCpmUsd: Long, adVariant: String, sizeId: String, adSizeLabel: String) {
        if (eventSink != null) {
            BannerEventTracker.queueEvent(context, eventSink, appId, adapterId, placementId, eventName, errorCode, partner, status, versionId,
                null, responseId, adFlavor, eCpmUsd, sizeId, "", partner)
        } else {
            // Without a sink the event is sent at once, with the format fixed as "Banner".
            apiUtils.callImpressionRequestAPI(appId, adapterId, placementId, "Banner", eventName, errorCode, partner, status, requestId, versionId,
                responseId, adFlavor, null, eCpmUsd, sizeId, adSizeLabel, partner)
        }
    }

    // AdMob's no-fill (3) becomes 204 as everywhere in the waterfall; other codes pass through.
    fun toMaxError(error: LoadAdError): IxveTiaAdapterError =
        IxveTiaAdapterError(if (error.code == 3) 204 else error.code, error.message)

    /**
     * This is a getter, so each read wraps this manager in a new MultiAdapter.
     */
    val reward: IxveTiaReward get() = MultiAdapter(this, 14)

    companion object {
        @JvmField
        var instance: AdMobManager? = null

        private val provider = AdMobManagerProvider()

        // Every call asks the provider's getManager for the manager.
        @JvmStatic
        fun getInstance(): AdMobManager = provider.getManager()
    }
}
