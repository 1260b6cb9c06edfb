/*
 * Turns the outcome of an ad fetch into one of two callbacks. On Success it first flushes banner
 * events the request carried, when asked to, and applies any server timeout. It then sorts the
 * returned adapters by priority and hands them, with the AdData and the current request payload,
 * to adaptersCallback; an empty list becomes a 204 error instead. On Failure the server's code and
 * message go to errorCallback. The body runs to completion in one invokeSuspend call with no
 * suspension point.
 */
package ads;

import android.content.SharedPreferences;
import android.util.Log;


import com.tapminds.adapter.listener.IxveTiaAdapterError;
import com.tapminds.network.AdData;
import com.tapminds.network.AdRequestPayloadHolder;
import com.tapminds.network.DataItem;
import com.tapminds.network.Failure;
import com.tapminds.network.Result;
import com.tapminds.network.Success;
import com.tapminds.tapmindsads.AdapterActivityHolder;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import java.util.Collection;
import java.util.List;

import app.banner.BannerEventStore;
import app.banner.BannerEventTracker;
import app.banner.SidecarSnapshot;

import kotlinx.coroutines.CoroutineScope;

import core.UnitValue;

import collections.CollectionUtils;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import alpn.ResultUtils;

public final class FetchAdCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Fetch outcome; it must be Success or Failure, and anything else, including null, makes
     * invokeSuspend throw NoWhenBranchMatchedException.
     */
    public final Result result;

    public final boolean includeBannerEvents;

    /**
     * Event IDs sent with the request; they become the flush set when the server lists no
     * acknowledged IDs.
     */
    public final SidecarSnapshot snapshot;

    /**
     * Receives an IxveTiaAdapterError on a failed fetch or on an empty adapter list.
     */
    public final Function1 errorCallback;

    /**
     * Called with the sorted adapters, the AdData and the payload when at least one adapter came
     * back.
     */
    public final Function3 adaptersCallback;

    public FetchAdCoroutine(Result result, boolean includeBannerEvents, SidecarSnapshot snapshot, Function1 errorCallback, Function3 adaptersCallback, Continuation continuation) {
        super(2, continuation);
        this.result = result;
        this.includeBannerEvents = includeBannerEvents;
        this.snapshot = snapshot;
        this.errorCallback = errorCallback;
        this.adaptersCallback = adaptersCallback;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        // Copies all captured values into a fresh instance bound to the new continuation, so each
        // run starts from the same inputs.
        return new FetchAdCoroutine(this.result, this.includeBannerEvents, this.snapshot, this.errorCallback, this.adaptersCallback, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Creates a bound copy and runs its body at once with Unit as the resume value; whatever
        // invokeSuspend returns is ignored and Unit is returned.
        FetchAdCoroutine coroutine = (FetchAdCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        UnitValue unit = UnitValue.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object resumeValue) {
        UnitValue unit = UnitValue.INSTANCE;
        ResultUtils.throwOnFailure(resumeValue);
        Result fetchAdFromServer = this.result;
        if (fetchAdFromServer instanceof Success) {
            AdData adData = (AdData) ((Success) fetchAdFromServer).getData();
            if (this.includeBannerEvents) {
                SidecarSnapshot sidecarSnapshot = this.snapshot;
                // Runs only when events were attached, so an empty snapshot neither flushes nor
                // updates the flush time.
                if (!((Collection) sidecarSnapshot.eventIds).isEmpty()) {
                    // Flush the events the server acknowledged, or all sent events if none were listed
                    List<String> ackedEventIds = adData.getAckedEventIds();
                    if (ackedEventIds != null && !ackedEventIds.isEmpty()) {
                        BannerEventStore.instance.flush(ackedEventIds);
                    } else {
                        BannerEventStore.instance.flush(sidecarSnapshot.eventIds);
                    }
                    // Records the flush time in epoch milliseconds. Each step is null-checked, so
                    // without preferences the flush still happens but no timestamp is saved.
                    SharedPreferences sharedPreferences = BannerEventTracker.sharedPreferences;
                    if (sharedPreferences != null) {
                        SharedPreferences.Editor edit = sharedPreferences.edit();
                        if (edit != null) {
                            SharedPreferences.Editor putLong = edit.putLong("banner_last_flush_at", System.currentTimeMillis());
                            if (putLong != null) {
                                putLong.apply();
                            }
                        }
                    }
                }
            }
            List<DataItem> adapters = adData.getAdapters();
            Number timeOut = adData.getTimeOut();
            // A missing timeout leaves the holder's previous value. A fractional value is
            // truncated by intValue; for example, 2500.9 becomes 2500.
            if (timeOut != null) {
                int timeoutMs = timeOut.intValue();
                AdapterActivityHolder.INSTANCE.setTimeoutMs(timeoutMs);
            }
            // The flush and the timeout above have already happened even when this check then
            // reports no adapters.
            if (adapters != null && !adapters.isEmpty()) {
                // Ordered through AdapterComparator(0): ascending priority with null priorities
                // last. For example, priorities 2, null, 1 give 1, 2, null.
                List sortedAdapters = CollectionUtils.sortedWith(adapters, new AdapterComparator(0));
                Log.d("IxveTiaAdapter", "fetchAdFromServer: " + ((Success) fetchAdFromServer).getData());
                this.adaptersCallback.invoke(sortedAdapters, adData, AdRequestPayloadHolder.getPlayLoad());
            } else {
                // A null or empty adapter list is reported as code 204 rather than passed on as an
                // empty waterfall.
                this.errorCallback.invoke(new IxveTiaAdapterError(204, "No adapters in response"));
            }
        } else if (!(fetchAdFromServer instanceof Failure)) {
            throw new NoWhenBranchMatchedException();
        } else {
            Log.e("IxveTiaAdapter", "fetchAdFromServer: " + ((Failure) fetchAdFromServer).getError());
            int errorCode = ((Failure) fetchAdFromServer).getError().getErrorCode();
            String errorMessage = ((Failure) fetchAdFromServer).getError().getErrorMessage();
            // A missing message is replaced, so the error callback always receives non-null text.
            if (errorMessage == null) {
                errorMessage = "Unknown error";
            }
            this.errorCallback.invoke(new IxveTiaAdapterError(errorCode, errorMessage));
        }
        return unit;
    }
}
