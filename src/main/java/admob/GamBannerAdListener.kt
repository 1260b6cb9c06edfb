/*
 * Listens for load results on one banner view, either an Ad Manager view or a plain AdView. It
 * forwards these results to an IxveTiaAdViewAdapterListener and reports events through
 * AdMobManager. The constructor that is called fixes variant, and every callback branches on it to
 * cast adView back to the type it was built with. On a successful load, the code takes a sizeId
 * from dataItem's sizes, attaches a BannerPaidEventListener and installs a new BannerAdListener
 * held in adManager.bannerAdListener. It then notifies the adapter listener and reports a SUCCESS
 * event. On failure, it reports a FAILURE event only when eventSink is null and passes an
 * IxveTiaAdapterError to the listener, while open, close and click map straight onto displayed,
 * hidden and clicked.
 */
package admob

import android.content.Context
import android.util.Log
import app.banner.BannerEventContext
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.BaseAdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.tapminds.adapter.listener.IxveTiaAdapterError
import com.tapminds.admob.AdMobManager
import com.tapminds.ads.banner.IxveTiaAdViewAdapterListener
import com.tapminds.network.AdData
import com.tapminds.network.DataItem
import com.tapminds.tapmindsads.IxveTiaAdFormat

class GamBannerAdListener : AdListener {

    /**
     * Chooses the branch in each callback: the AdManagerAdView constructor sets 0 and the AdView
     * constructor sets 1. The casts on adView rely on this pairing, so any new constructor must
     * set a value whose branch casts to the view type it stores.
     */
    private val variant: Int

    private val adManager: AdMobManager
    /**
     * Nullable; when it is null, priority logs as null, no sizeId is matched, and adapterId and
     * partner become the text "null" through toString().
     */
    private val dataItem: DataItem?
    private val adView: BaseAdView
    private val adFormat: IxveTiaAdFormat
    private val listener: IxveTiaAdViewAdapterListener
    private val adData: AdData
    private val adTag: String
    private val adFlavor: String
    private val adVariant: String
    private val adSizeLabel: String
    private val context: Context
    /**
     * Passed to every reportBannerEvent call; in onAdFailedToLoad its nullness also decides
     * whether a failure event is reported at all.
     */
    private val eventSink: BannerEventContext?

    constructor(
        adManager: AdMobManager,
        dataItem: DataItem?,
        adView: AdManagerAdView,
        adFormat: IxveTiaAdFormat,
        listener: IxveTiaAdViewAdapterListener,
        adData: AdData,
        adTag: String,
        adFlavor: String,
        adVariant: String,
        adSizeLabel: String,
        context: Context,
        eventSink: BannerEventContext?
    ) {
        this.variant = 0
        this.adManager = adManager
        this.dataItem = dataItem
        this.adView = adView
        this.adFormat = adFormat
        this.listener = listener
        this.adData = adData
        this.adTag = adTag
        this.adFlavor = adFlavor
        this.adVariant = adVariant
        this.adSizeLabel = adSizeLabel
        this.context = context
        this.eventSink = eventSink
    }

    /**
     * Takes the same values as the Ad Manager constructor, but the view comes first and adManager
     * third, so callers must watch the argument order.
     */
    constructor(
        adView: AdView,
        dataItem: DataItem?,
        adManager: AdMobManager,
        adFormat: IxveTiaAdFormat,
        listener: IxveTiaAdViewAdapterListener,
        adData: AdData,
        adTag: String,
        adFlavor: String,
        adVariant: String,
        adSizeLabel: String,
        context: Context,
        eventSink: BannerEventContext?
    ) {
        this.variant = 1
        this.adView = adView
        this.dataItem = dataItem
        this.adManager = adManager
        this.adFormat = adFormat
        this.listener = listener
        this.adData = adData
        this.adTag = adTag
        this.adFlavor = adFlavor
        this.adVariant = adVariant
        this.adSizeLabel = adSizeLabel
        this.context = context
        this.eventSink = eventSink
    }

    override fun onAdLoaded() {
        when (variant) {

            0 -> {
                // This cast holds because only the constructor taking an AdManagerAdView sets
                // variant to 0; the else branch relies on the same rule for AdView.
                val view = adView as AdManagerAdView

                Log.d(adManager.TAG, "GAM Banner loaded at priority=${dataItem?.priority}")


                val adSize = view.adSize

                // Match adSize (like 320x50) with an AdSize from dataItem's sizes
                val matchedSize = dataItem?.sizes?.firstOrNull {
                    // Example: a loaded size of 320x50 checked against sizes [300x250 with sizeId
                    // 7, 320x50 with sizeId 9] picks the second entry, so sizeId is 9. Because of
                    // firstOrNull, the earliest match wins when sizes repeat.
                    it.width == adSize?.width && it.height == adSize?.height
                }
                // Falls back to an empty string when dataItem, its sizes or a match is missing. It
                // is kept as Any so BannerPaidEventListener gets the raw id, while the other calls
                // get its toString().
                val sizeId: Any = matchedSize?.sizeId ?: ""
                // Attached before the adapter listener hears of the load; the trailing 0 matches
                // this branch's variant, and the AdView branch passes 1.
                view.setOnPaidEventListener(
                    BannerPaidEventListener(adManager, context, eventSink, adData, dataItem, view, adTag, adFlavor, adVariant, sizeId, adSizeLabel, 0)
                )

                // With a null dataItem these become "null" strings, which then go to both
                // BannerAdListener and the SUCCESS report.
                val adapterId = dataItem?.adapterId.toString()
                val partner = dataItem?.partner.toString()
                val responseId = view.responseInfo?.responseId


                // Stored on the shared AdMobManager, so each successful load overwrites whatever
                // bannerAdListener held before. The setAdListener call below puts it on the view
                // in place of this object, so the view's later callbacks go to it.
                adManager.bannerAdListener = BannerAdListener(
                    adManager,
                    adFormat,
                    listener,
                    adapterId,
                    partner,
                    adData,
                    responseId,
                    adTag,
                    adFlavor,
                    adVariant,
                    sizeId.toString(),
                    adSizeLabel,
                    context,
                    eventSink
                )


                adManager.bannerAdListener?.let { view.setAdListener(it) }
                listener.onAdViewAdLoaded(view)




                // eCpmUsd is 0 and errorCode is empty here. responseId is read again from the view
                // and turned to text, giving "null" when responseInfo or its id is absent, unlike
                // the nullable responseId given to BannerAdListener.
                adManager.reportBannerEvent(
                    context = context,
                    eventSink = eventSink,
                    appId = adData.appId.toString(),
                    adapterId = adapterId,
                    placementId = adData.placementId.toString(),
                    eventName = "onAdLoaded",
                    errorCode = "",
                    partner = partner,
                    status = "SUCCESS",
                    requestId = adData.requestId,
                    versionId = adData.versionId.toString(),
                    responseId = view.responseInfo?.responseId.toString(),
                    adTag = adTag,
                    adFlavor = adFlavor,
                    eCpmUsd = 0L,
                    adVariant = adVariant,
                    sizeId = sizeId.toString(),
                    adSizeLabel = adSizeLabel
                )



            }
            else -> {
                // Repeats the Ad Manager branch step for step, with the paid-event listener
                // flagged 1; nothing is shared between the two branches, so each must be edited on
                // its own.
                val view = adView as AdView

                // Match adSize (like 320x50) with an AdSize from dataItem's sizes
                val adSize = view.adSize
                val matchedSize = dataItem?.sizes?.firstOrNull {
                    it.width == adSize?.width && it.height == adSize?.height
                }
                val sizeId: Any = matchedSize?.sizeId ?: ""


                view.setOnPaidEventListener(
                    BannerPaidEventListener(adManager, context, eventSink, adData, dataItem, view, adTag, adFlavor, adVariant, sizeId, adSizeLabel, 1)
                )

                val adapterId = dataItem?.adapterId.toString()
                val partner = dataItem?.partner.toString()
                val responseId = view.responseInfo?.responseId


                adManager.bannerAdListener = BannerAdListener(
                    adManager,
                    adFormat,
                    listener,
                    adapterId,
                    partner,
                    adData,
                    responseId,
                    adTag,
                    adFlavor,
                    adVariant,
                    sizeId.toString(),
                    adSizeLabel,
                    context,
                    eventSink
                )

                adManager.bannerAdListener?.let { view.setAdListener(it) }
                listener.onAdViewAdLoaded(view)

                adManager.reportBannerEvent(
                    context = context,
                    eventSink = eventSink,
                    appId = adData.appId.toString(),
                    adapterId = adapterId,
                    placementId = adData.placementId.toString(),
                    eventName = "onAdLoaded",
                    errorCode = "",
                    partner = partner,
                    status = "SUCCESS",
                    requestId = adData.requestId,
                    versionId = adData.versionId.toString(),
                    responseId = view.responseInfo?.responseId.toString(),
                    adTag = adTag,
                    adFlavor = adFlavor,
                    eCpmUsd = 0L,
                    adVariant = adVariant,
                    sizeId = sizeId.toString(),
                    adSizeLabel = adSizeLabel
                )


            }
        }
    }



    /**
     * Logs, reports only in some cases, and then always fails the adapter listener with code 204
     * and the SDK's message. Unlike onAdLoaded, it installs no listener and reports an empty
     * sizeId.
     */
    override fun onAdFailedToLoad(error: LoadAdError) {
        when (variant) {
            0 -> {


                Log.e(
                    adManager.TAG,
                    "GAM Banner Load failed: ${error.code} - ${error.message} - ${error.domain} - ${error.responseInfo}"
                )


                // A FAILURE event is sent only when eventSink is null, so the eventSink argument
                // passed here is always null; with a non-null sink the failure is not reported
                // through this call.
                if (eventSink == null) {
                    adManager.reportBannerEvent(
                        context = context,
                        eventSink = eventSink,
                        appId = adData.appId.toString(),
                        adapterId = dataItem?.adapterId.toString(),
                        placementId = adData.placementId.toString(),
                        eventName = "onAdFailedToLoad",
                        errorCode = error.message,
                        partner = dataItem?.partner.toString(),
                        status = "FAILURE",
                        requestId = adData.requestId,
                        versionId = adData.versionId.toString(),
                        responseId = (adView as AdManagerAdView).responseInfo?.responseId.toString(),
                        adTag = adTag,
                        adFlavor = adFlavor,
                        eCpmUsd = 0L,
                        adVariant = adVariant,
                        sizeId = "",
                        adSizeLabel = adSizeLabel
                    )
                }

                val ixveTiaError = IxveTiaAdapterError(204, error.message)

                listener.onAdViewAdLoadFailed(ixveTiaError)
            }
            else -> {
                // This branch logs at warning level with priority and error code, while the Ad
                // Manager branch logs at error level with code, message, domain and responseInfo.
                Log.w(
                    adManager.TAG,
                    "Banner failed at priority=${dataItem?.priority}, error=${error.code}"
                )


                if (eventSink == null) {
                    adManager.reportBannerEvent(
                        context = context,
                        eventSink = eventSink,
                        appId = adData.appId.toString(),
                        adapterId = dataItem?.adapterId.toString(),
                        placementId = adData.placementId.toString(),
                        eventName = "onAdFailedToLoad",
                        errorCode = error.message,
                        partner = dataItem?.partner.toString(),
                        status = "FAILURE",
                        requestId = adData.requestId,
                        versionId = adData.versionId.toString(),
                        responseId = (adView as AdView).responseInfo?.responseId.toString(),
                        adTag = adTag,
                        adFlavor = adFlavor,
                        eCpmUsd = 0L,
                        adVariant = adVariant,
                        sizeId = "",
                        adSizeLabel = adSizeLabel
                    )
                }

                val ixveTiaError = IxveTiaAdapterError(204, error.message)

                listener.onAdViewAdLoadFailed(ixveTiaError)
            }
        }
    }

    /**
     * Both branches make the same call, as they do in onAdClosed and onAdClicked, so variant has
     * no effect on open, close or click.
     */
    override fun onAdOpened() {
        when (variant) {
            0 -> {
                listener.onAdViewAdDisplayed()
            }
            else -> {
                listener.onAdViewAdDisplayed()
            }
        }
    }

    override fun onAdClosed() {
        when (variant) {
            0 -> {
                listener.onAdViewAdHidden()
            }
            else -> {
                listener.onAdViewAdHidden()
            }
        }
    }

    override fun onAdClicked() {
        when (variant) {
            0 -> {
                listener.onAdViewAdClicked()
            }
            else -> {
                listener.onAdViewAdClicked()
            }
        }
    }
}
