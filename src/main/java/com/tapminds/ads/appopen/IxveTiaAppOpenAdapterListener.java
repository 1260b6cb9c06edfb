/*
 * Declares the callbacks an app-open adapter drives, pairing a success event with a failure event
 * at both the load stage and the display stage, followed by the clicked and hidden events.
 */
package com.tapminds.ads.appopen;

import android.os.Bundle;

import com.tapminds.adapter.listener.IxveTiaAdapterError;

/** AppOpen load and display events; most have a form with an extra-info Bundle. */
public interface IxveTiaAppOpenAdapterListener {
    void onAppOpenAdLoaded();
    void onAppOpenAdLoaded(Bundle extraInfo);
    /**
     * Load failure is the one event with no Bundle overload, so the error is its only payload.
     */
    void onAppOpenAdLoadFailed(IxveTiaAdapterError error);
    void onAppOpenAdDisplayed();
    void onAppOpenAdDisplayed(Bundle extraInfo);
    void onAppOpenAdDisplayFailed(IxveTiaAdapterError error);
    void onAppOpenAdDisplayFailed(IxveTiaAdapterError error, Bundle extraInfo);
    void onAppOpenAdClicked();
    void onAppOpenAdClicked(Bundle extraInfo);
    void onAppOpenAdHidden();
    void onAppOpenAdHidden(Bundle extraInfo);
}
