/*
 * Runs every TapMinds load in two stages: a bid request on an IO coroutine asks the ad server for
 * the ordered adapter list, and the results then move to the main thread. On the main thread the
 * companion's AfterFetch functions start the waterfall at index 0, and the notify functions
 * deliver the bid's error. AdLoadInvoker and ErrorForwarder are handed to the bid as its success
 * and error function values for each format. Full-screen shows go through AdDisplayTask on the UI
 * thread with the request's hashCode as key, and banners instead become a BannerAdState session
 * run by BannerRefresher.
 */
package com.tapminds.adapter

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import ads.AdLoadInvoker
import ads.ErrorForwarder
import ads.WaterfallListenerWrapper
import ads.bidRequestCoroutine
import admob.AdDisplayTask
import app.banner.BannerAdState
import app.banner.BannerRefresher
import com.tapminds.adapter.listener.IxveTiaAdapterError
import com.tapminds.adapter.listener.IxveTiaAdapterResponseParameters
import com.tapminds.admob.AdMobManager
import com.tapminds.ads.appopen.IxveTiaAppOpenAdapterListener
import com.tapminds.ads.banner.IxveTiaAdViewAdapterListener
import com.tapminds.ads.interstitial.IxveTiaInterstitialAdapterListener
import com.tapminds.ads.native_.IxveTiaNativeAdAdapterListener
import com.tapminds.ads.reward.IxveTiaRewardedAdapterListener
import com.tapminds.network.AdData
import com.tapminds.network.AdRequestPayload
import com.tapminds.network.AdRequestPayloadHolder
import com.tapminds.network.DataItem
import com.tapminds.tapmindsads.IxveTiaAdFormat
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Entry point of the mediation: each load asks the ad server for the adapter list (the bid), then
 * walks it in priority order through AdMobManager until one fills; each show hands the ad kept under
 * the request's key to AdDisplayTask.
 */
class TapMindsMediationAdapter {

    /**
     * SupervisorJob keeps one failed bid coroutine from cancelling the scope and the bids after
     * it; Dispatchers.IO suits the network request.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Only the banner path passes true for banner, and it takes its ad type label from adFormat;
     * the other formats send fixed labels.
     */
    fun loadAdViewAd(parameters: IxveTiaAdapterResponseParameters, adFormat: IxveTiaAdFormat, context: Context, listener: IxveTiaAdViewAdapterListener) =
        bid(true, context, parameters, adFormat.label, AdLoadInvoker(parameters, adFormat, context, listener), ErrorForwarder(listener, 3))

    fun loadInterstitialAd(parameters: IxveTiaAdapterResponseParameters, context: Context, listener: IxveTiaInterstitialAdapterListener) =
        bid(false, context, parameters, "Interstitial", AdLoadInvoker(this, parameters, context, listener, 1), ErrorForwarder(listener, 2))

    /** [flags] is passed 0 by AdLoadRunnable and not read. */
    fun loadNativeAd(parameters: IxveTiaAdapterResponseParameters, context: Context, flags: Int, listener: IxveTiaNativeAdAdapterListener) =
        bid(false, context, parameters, "Native", AdLoadInvoker(this, parameters, context, listener, 4), ErrorForwarder(listener, 0))

    fun loadRewardedAd(parameters: IxveTiaAdapterResponseParameters, context: Context, listener: IxveTiaRewardedAdapterListener) =
        bid(false, context, parameters, "Rewarded", AdLoadInvoker(this, parameters, context, listener, 3), ErrorForwarder(listener, 4))

    fun loadAppOpenAd(parameters: IxveTiaAdapterResponseParameters, context: Context, listener: IxveTiaAppOpenAdapterListener) =
        bid(false, context, parameters, "AppOpen", AdLoadInvoker(this, parameters, context, listener, 0), ErrorForwarder(listener, 1))

    // The load callbacks in admob/ keep each ad under its request's hashCode; the show reads it back.
    fun showInterstitialAd(parameters: IxveTiaAdapterResponseParameters, activity: Activity, listener: IxveTiaInterstitialAdapterListener) =
        activity.runOnUiThread(AdDisplayTask(AdMobManager.getInstance(), parameters.hashCode(), activity, listener, 1))

    /**
     * runOnUiThread runs the task at once when called on the UI thread and posts it otherwise; the
     * request's hashCode must match the one the load stored the ad under, or there is no ad to
     * show.
     */
    fun showRewardedAd(parameters: IxveTiaAdapterResponseParameters, activity: Activity, listener: IxveTiaRewardedAdapterListener) =
        activity.runOnUiThread(AdDisplayTask(AdMobManager.getInstance(), parameters.hashCode(), activity, listener, 0))

    fun showAppOpenAd(parameters: IxveTiaAdapterResponseParameters, activity: Activity, listener: IxveTiaAppOpenAdapterListener) =
        activity.runOnUiThread(AdDisplayTask(AdMobManager.getInstance(), parameters.hashCode(), activity, listener, 2))

    fun loadInterstitialFromWaterfall(adapters: List<*>, adData: AdData, adUnitId: String?, parameters: IxveTiaAdapterResponseParameters, context: Context, index: Int, listener: IxveTiaInterstitialAdapterListener, placementId: String?, sourceName: String?, requestId: String?) {
        // getOrNull turns an index past the end into null, which ends the waterfall with 204: with
        // three adapters it fails once index reaches 3, and an empty list fails at once. An
        // element that is not a DataItem throws on the cast.
        val item = adapters.getOrNull(index) as DataItem?
            ?: return listener.onInterstitialAdLoadFailed(NO_FILL)
        // The wrapper receives the whole list, this index and the caller's listener, so the
        // waterfall's position travels with each attempt instead of being kept in this class.
        val wrapper = WaterfallListenerWrapper(listener, this, adapters, adData, adUnitId, parameters, context, index, placementId, sourceName, requestId)
        // sourceName, placementId and adUnitId land in AdMobManager's sourceName, sourcePlacement
        // and sourceId slots, and requestId lands in extraInfo.
        AdMobManager.getInstance().loadInterstitialAd(context, item, parameters, adData, wrapper, sourceName, placementId, adUnitId, requestId)
    }

    fun loadRewardedFromWaterfall(adapters: List<*>, adData: AdData, adUnitId: String?, parameters: IxveTiaAdapterResponseParameters, context: Context, index: Int, listener: IxveTiaRewardedAdapterListener, placementId: String?, sourceName: String?, requestId: String?) {
        val item = adapters.getOrNull(index) as DataItem?
            ?: return listener.onRewardedAdLoadFailed(NO_FILL)
        val wrapper = WaterfallListenerWrapper(listener, this, adapters, adData, adUnitId, parameters, context, index, placementId, sourceName, requestId)
        AdMobManager.getInstance().loadRewardedAd(context, item, parameters, adData, wrapper, sourceName, placementId, adUnitId, requestId)
    }

    fun loadNativeAdFromWaterfall(adapters: List<*>, adData: AdData, adUnitId: String?, parameters: IxveTiaAdapterResponseParameters, context: Context, index: Int, listener: IxveTiaNativeAdAdapterListener?, placementId: String?, sourceName: String?, requestId: String?) {
        val item = adapters.getOrNull(index) as DataItem?
            ?: return listener?.onNativeAdLoadFailed(NO_FILL) ?: Unit
        val wrapper = WaterfallListenerWrapper(listener, this, adapters, adData, adUnitId, parameters, context, index, placementId, sourceName, requestId)
        AdMobManager.getInstance().loadNativeAd(context, item, parameters, adData, wrapper, sourceName, placementId, adUnitId, requestId)
    }

    fun loadAppOpenFromWaterfall(adapters: List<*>, adData: AdData, adUnitId: String?, parameters: IxveTiaAdapterResponseParameters, context: Context, index: Int, listener: IxveTiaAppOpenAdapterListener, placementId: String?, sourceName: String?, requestId: String?) {
        val item = adapters.getOrNull(index) as DataItem?
            ?: return listener.onAppOpenAdLoadFailed(NO_FILL)
        val wrapper = WaterfallListenerWrapper(listener, this, adapters, adData, adUnitId, parameters, context, index, placementId, sourceName, requestId)
        AdMobManager.getInstance().loadAppOpenAd(context, item, parameters, adData, wrapper, sourceName, placementId, adUnitId, requestId)
    }

    // The payload is also kept in AdRequestPayloadHolder, where banner flushes and FetchAdCoroutine read it.
    private fun bid(banner: Boolean, context: Context, parameters: IxveTiaAdapterResponseParameters, adType: String, onAdapters: (Any?, Any?, Any?) -> Any?, onError: (Any?) -> Any?) {
        val pm = context.packageManager
        // getPackageInfo with flags 0 reads only the basic package data, which is enough for
        // versionName and the version code.
        val info = pm.getPackageInfo(context.packageName, 0)
        // The version code is sent as text, and the country comes from the default locale, so it
        // is an empty string when the locale has no country.
        val payload = AdRequestPayload(context.applicationInfo.loadLabel(pm).toString(), context.packageName, parameters.adUnitId, info.versionName,
            info.longVersionCode.toString(), adType, Locale.getDefault().country, SDK_VERSION, "admob", null, parameters.isTesting, null, null)
        // Each bid overwrites the holder before its coroutine starts, so the holder has the most
        // recent request's payload even while an earlier bid is still in flight.
        AdRequestPayloadHolder.playLoad = payload
        scope.launch {
            // The lambdas only forward, adapting the invoker and the forwarder to the callback
            // shapes that bidRequestCoroutine takes.
            bidRequestCoroutine(banner, payload, { onError.invoke(it) }, { adapters, adData, sent -> onAdapters.invoke(adapters, adData, sent) })
        }
    }

    companion object {
        const val SDK_VERSION = "1.0.0"

        /**
         * This is a getter, so each use builds a fresh error object instead of sharing one.
         */
        private val NO_FILL get() = IxveTiaAdapterError(204, "No fill from all networks")

        /**
         * Created on first use and shared by every onMain post.
         */
        private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

        // Returns Unit as an object: AdLoadInvoker and ErrorForwarder hand the result on as a function value.
        private fun onMain(block: () -> Unit): Any {
            // post only queues the block, so the caller gets Unit back before the block runs, even
            // when it is already on the main thread.
            mainHandler.post(block)
            return Unit
        }

        /**
         * lazy uses synchronized mode by default, so concurrent first calls to getInstance still
         * see a single adapter.
         */
        private val shared by lazy { TapMindsMediationAdapter() }

        @JvmStatic
        fun getInstance(): TapMindsMediationAdapter = shared

        // The bid answers on a background thread; the ad loads and listener calls run on the main thread.
        @JvmStatic
        fun loadInterstitialAfterFetch(adapter: TapMindsMediationAdapter, parameters: IxveTiaAdapterResponseParameters, context: Context, listener: IxveTiaInterstitialAdapterListener, adapters: List<*>, adData: AdData, payload: AdRequestPayload?) = onMain {
            // Every waterfall starts at index 0. placementId is sent as text, or as null when the
            // bid had none, and a null payload leaves sourceName null.
            adapter.loadInterstitialFromWaterfall(adapters, adData, parameters.adUnitId, parameters, context, 0, listener, adData.placementId?.toString(), payload?.sdkVersion, adData.requestId)
        }

        @JvmStatic
        fun loadRewardedAfterFetch(adapter: TapMindsMediationAdapter, parameters: IxveTiaAdapterResponseParameters, context: Context, listener: IxveTiaRewardedAdapterListener, adapters: List<*>, adData: AdData, payload: AdRequestPayload?) = onMain {
            adapter.loadRewardedFromWaterfall(adapters, adData, parameters.adUnitId, parameters, context, 0, listener, adData.placementId?.toString(), payload?.sdkVersion, adData.requestId)
        }

        @JvmStatic
        fun loadNativeAfterFetch(adapter: TapMindsMediationAdapter, parameters: IxveTiaAdapterResponseParameters, context: Context, listener: IxveTiaNativeAdAdapterListener, adapters: List<*>, adData: AdData, payload: AdRequestPayload?) = onMain {
            adapter.loadNativeAdFromWaterfall(adapters, adData, parameters.adUnitId, parameters, context, 0, listener, adData.placementId?.toString(), payload?.sdkVersion, adData.requestId)
        }

        @JvmStatic
        fun loadAppOpenAfterFetch(adapter: TapMindsMediationAdapter, parameters: IxveTiaAdapterResponseParameters, context: Context, listener: IxveTiaAppOpenAdapterListener, adapters: List<*>, adData: AdData, payload: AdRequestPayload?) = onMain {
            adapter.loadAppOpenFromWaterfall(adapters, adData, parameters.adUnitId, parameters, context, 0, listener, adData.placementId?.toString(), payload?.sdkVersion, adData.requestId)
        }

        @JvmStatic
        fun loadAdViewAfterFetch(parameters: IxveTiaAdapterResponseParameters, adFormat: IxveTiaAdFormat, context: Context, listener: IxveTiaAdViewAdapterListener, adapters: List<*>, adData: AdData, payload: AdRequestPayload?) = onMain {
            // Each banner load gets a new session keyed by a random UUID, with a fresh FrameLayout
            // as its container; a missing payload leaves placement, partner and SDK version null
            // and the size 0 by 0.
            val state = BannerAdState(UUID.randomUUID().toString(), payload?.placementName, payload?.adPartner, FrameLayout(context), parameters, adFormat,
                adData.requestId, payload?.sdkVersion, "", payload?.adSizeWidth ?: 0, payload?.adSizeHeight ?: 0)
            state.adListener = listener
            state.adData = adData
            // The bid's answer switches refresh on and times it; without it refresh stays off.
            state.enableRefresh = adData.enableRefresh == true
            state.refreshLimit = adData.refreshLimit
            state.adUnitId = parameters.adUnitId
            // A WeakReference, so the session kept in BannerRefresher.sessions does not keep the
            // context alive.
            state.contextRef = WeakReference(context)
            @Suppress("UNCHECKED_CAST")
            state.waterfallItems = adapters as List<DataItem>
            // The session is registered under its id before loadAdAt starts the first load at
            // index 0.
            BannerRefresher.sessions[state.sessionId] = state
            BannerRefresher.loadAdAt(state, adapters, 0, false)
        }

        /**
         * Bid errors are posted to the main thread just as successes are, so the listener hears
         * about them there.
         */
        @JvmStatic
        fun notifyInterstitialFetchFailed(listener: IxveTiaInterstitialAdapterListener, error: IxveTiaAdapterError) = onMain { listener.onInterstitialAdLoadFailed(error) }

        @JvmStatic
        fun notifyRewardedFetchFailed(listener: IxveTiaRewardedAdapterListener, error: IxveTiaAdapterError) = onMain { listener.onRewardedAdLoadFailed(error) }

        @JvmStatic
        fun notifyNativeFetchFailed(listener: IxveTiaNativeAdAdapterListener, error: IxveTiaAdapterError) = onMain { listener.onNativeAdLoadFailed(error) }

        @JvmStatic
        fun notifyAppOpenFetchFailed(listener: IxveTiaAppOpenAdapterListener, error: IxveTiaAdapterError) = onMain { listener.onAppOpenAdLoadFailed(error) }

        @JvmStatic
        fun notifyAdViewFetchFailed(listener: IxveTiaAdViewAdapterListener, error: IxveTiaAdapterError) = onMain { listener.onAdViewAdLoadFailed(error) }
    }
}
