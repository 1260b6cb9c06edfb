/*
 * Packs several one-argument callbacks into a single function class, and type chooses which one
 * invoke runs. Types 0 to 4 take an IxveTiaAdapterError, the kind FetchAdCoroutine passes to its
 * errorCallback, and hand it with the listener stored in target to the matching
 * TapMindsMediationAdapter fetch-failure notifier. Type 5 tests whether an event ID is in a
 * collection, and type 6 renders a collection element as text. Any other type cancels the stored
 * task.
 */
package ads;

import com.tapminds.adapter.TapMindsMediationAdapter;
import com.tapminds.adapter.listener.IxveTiaAdapterError;
import com.tapminds.ads.appopen.IxveTiaAppOpenAdapterListener;
import com.tapminds.ads.banner.IxveTiaAdViewAdapterListener;
import com.tapminds.ads.interstitial.IxveTiaInterstitialAdapterListener;
import com.tapminds.ads.native_.IxveTiaNativeAdAdapterListener;
import com.tapminds.ads.reward.IxveTiaRewardedAdapterListener;

import kotlin.jvm.functions.Function1;

import java.util.Collection;

import app.banner.BannerQueuedEvent;

import core.UnitValue;

import tasks.CancellableTask;
import tasks.TaskToken;

public final class ErrorForwarder implements Function1 {

    // Selects which callback this instance performs
    public final int type;

    /**
     * Its kind depends on type: a format listener, a Collection of event IDs, a BaseCollection, or
     * a CancellableTask.
     */
    public final Object target;

    public ErrorForwarder(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Fixes type to 7, which lands in the default branch of invoke.
     */
    public ErrorForwarder(CancellableTask task, TaskToken token) {
        this.type = 7;
        this.target = task;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.type) {
            case 0:
                return TapMindsMediationAdapter.notifyNativeFetchFailed((IxveTiaNativeAdAdapterListener) this.target, (IxveTiaAdapterError) argument);
            case 1:
                return TapMindsMediationAdapter.notifyAppOpenFetchFailed((IxveTiaAppOpenAdapterListener) this.target, (IxveTiaAdapterError) argument);
            case 2:
                return TapMindsMediationAdapter.notifyInterstitialFetchFailed((IxveTiaInterstitialAdapterListener) this.target, (IxveTiaAdapterError) argument);
            case 3:
                return TapMindsMediationAdapter.notifyAdViewFetchFailed((IxveTiaAdViewAdapterListener) this.target, (IxveTiaAdapterError) argument);
            case 4:
                return TapMindsMediationAdapter.notifyRewardedFetchFailed((IxveTiaRewardedAdapterListener) this.target, (IxveTiaAdapterError) argument);
            case 5:
                BannerQueuedEvent event = (BannerQueuedEvent) argument;
                // Returns a Boolean that tells whether the queued event's ID is already in the
                // target collection.
                return Boolean.valueOf(((Collection) this.target).contains(event.getEventId()));
            case 6:
                collections.BaseCollection collection = (collections.BaseCollection) this.target;
                // Prints the placeholder when an element is the collection itself, so rendering a
                // collection that contains itself does not recurse without end.
                return collection == argument ? "(this Collection)" : String.valueOf(argument);
            default:
                CancellableTask task = (CancellableTask) this.target;
                Throwable throwable = (Throwable) argument;
                // Cancels with a null cause and returns Unit as the function's result.
                task.cancel(null);
                return UnitValue.INSTANCE;
        }
    }
}
