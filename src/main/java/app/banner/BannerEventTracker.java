/*
 * Builds banner events and hands them to BannerEventStore's single thread for writing.
 * trackLoadFailure gathers ids from a BannerAdState, its AdData and the failing waterfall item,
 * fills gaps with defaults, and calls queueEvent with the name onAdFailedToLoad and status
 * FAILURE. queueEvent makes sure the store is initialised, stamps a fresh event id and refresh id,
 * logs the event and submits it to the store's executor. init opens the private SharedPreferences
 * file ixvetia_banner_flush once per process.
 */
package app.banner;

import android.content.Context;
import android.content.SharedPreferences;

import com.tapminds.network.AdData;
import com.tapminds.network.DataItem;

import java.lang.ref.Reference;
import java.util.UUID;

import logging.EventMetadata;
import logging.Logger2;
import text.StringUtils;

public final class BannerEventTracker {
    /**
     * volatile for the double-checked init below.
     */
    public static volatile SharedPreferences sharedPreferences;
    public static final BannerEventTracker instance = new BannerEventTracker();

    public void init(Context context) {
        context.getClass();
        if (sharedPreferences != null) {
            return;
        }
        // Second check under the lock, so that concurrent callers open the preferences only once.
        synchronized (this) {
            if (sharedPreferences == null) {
                sharedPreferences = context.getApplicationContext().getSharedPreferences("ixvetia_banner_flush", Context.MODE_PRIVATE);
            }
        }
    }

    public static void trackLoadFailure(BannerAdState bannerAdState, DataItem dataItem, String message) {
        BannerEventContext bannerEventContext;
        bannerAdState.getClass();
        String partnerName = bannerAdState.partner;
        Context context = null;
        // The weak reference may be unset or already cleared; the container view's context is the
        // fallback.
        Reference contextRef = bannerAdState.contextRef;
        if (contextRef != null) {
            context = (Context) contextRef.get();
        }
        if (context == null) {
            context = bannerAdState.adContainer.getContext();
        }
        AdData adData = bannerAdState.adData;
        // Without AdData no event is recorded, since the app and placement ids come from it.
        if (adData == null) {
            return;
        }
        context.getClass();
        int refreshNumber = bannerAdState.refreshNumber;
        // A call counts as a refresh when the flag is set or refreshNumber is above 0; for
        // example, flag false with refreshNumber 2 gives true.
        bannerEventContext = new BannerEventContext(bannerAdState.sessionId, bannerAdState.adUnitId, bannerAdState.placementName, refreshNumber, bannerAdState.isRefreshFlag || refreshNumber > 0);
        String appId = String.valueOf(adData.getAppId());
        // Defaults to "0" when there is no item or the item has no adapter id.
        String adapterId = "0";
        if (dataItem != null) {
            Integer itemAdapterId = dataItem.getAdapterId();
            if (itemAdapterId != null) {
                String itemAdapterIdText = itemAdapterId.toString();
                if (itemAdapterIdText != null) {
                    adapterId = itemAdapterIdText;
                }
            }
        }
        String placementId = String.valueOf(adData.getPlacementId());
        String partner = dataItem != null ? dataItem.getPartner() : null;
        // The partner falls back from the item's partner to the state's partner, and then to an
        // empty string.
        if (partner == null) {
            partner = partnerName == null ? "" : partnerName;
        }
        Integer versionId = adData.getVersionId();
        String version = versionId != null ? versionId.toString() : null;
        String responseId = bannerAdState.responseId;
        String sdkVersion = bannerAdState.sdkVersion;
        String sizeId = bannerAdState.sizeId;
        // Null text fields become empty strings here because queueEvent rejects nulls for them.
        // For a failure, amount is 0 and country is empty.
        queueEvent(context, bannerEventContext, appId, adapterId, placementId, "onAdFailedToLoad", message, partner, "FAILURE", version, null, responseId == null ? "" : responseId, sdkVersion == null ? "" : sdkVersion, 0L, sizeId == null ? "" : sizeId, "", partnerName == null ? "" : partnerName);
    }

    /**
     * Every parameter except message, versionId and adapterName must be non-null, or getClass() throws
     * NullPointerException. The event is dropped if the store still has no application context.
     */
    public static void queueEvent(Context context, BannerEventContext bannerEventContext, String appId, String adapterId, String placementId, String eventName, String message, String partner, String status, String versionId, String adapterName, String responseId, String sdkVersion, long amount, String sizeId, String country, String configuredPartner) {
        context.getClass();
        appId.getClass();
        adapterId.getClass();
        placementId.getClass();
        eventName.getClass();
        partner.getClass();
        status.getClass();
        responseId.getClass();
        sdkVersion.getClass();
        sizeId.getClass();
        country.getClass();
        configuredPartner.getClass();
        // Initialises the store on first use, which also sets the BannerEventStore.appContext read
        // below.
        BannerEventStore.instance.init(context);
        long currentTimeMillis = System.currentTimeMillis();
        int refreshNumber = bannerEventContext.refreshNumber;
        boolean isRefresh = bannerEventContext.isFromRefresh || refreshNumber > 0;
        String requestId = bannerEventContext.requestId;
        String placementName = bannerEventContext.placementName;
        String eventId = UUID.randomUUID().toString();
        // Missing or blank request ids are written as "no-req"
        String requestPart = (requestId != null && !StringUtils.isBlank(requestId)) ? requestId : "no-req";
        // Example: request "r1", time 5000 and refresh 2 give "<uuid>_r1_5000_2"; with no request
        // id it becomes "<uuid>_no-req_5000_2".
        String refreshId = UUID.randomUUID().toString() + "_" + requestPart + "_" + currentTimeMillis + "_" + refreshNumber;
        // The ad format is fixed to "Banner", and EventMetadata.get() is captured at the moment
        // the event is queued.
        BannerQueuedEvent event = new BannerQueuedEvent(eventId, refreshId, requestId, isRefresh, refreshNumber, appId, adapterId, placementId, "Banner", eventName, sdkVersion, message, partner, status, versionId, responseId, adapterName, EventMetadata.get(), sizeId, country, configuredPartner, amount, placementName);
        Logger2.log("BannerQueue", "queue event=" + eventName + " refresh#" + refreshNumber + " is_refresh=" + isRefresh + " refresh_id=" + refreshId);
        Context appContext = BannerEventStore.appContext;
        if (appContext == null) {
            return;
        }
        // The file write happens on the store's single thread, not on the caller's.
        BannerEventStore.executor.execute(new androidx.work.impl.background.greedy.BannerTask(8, event, appContext));
    }
}
