/*
 * Declares the callbacks a banner adapter drives. Unlike the full-screen formats, the load event
 * hands over the ad's View, and there are extra expanded and collapsed events.
 */
package com.tapminds.ads.banner;

import android.os.Bundle;
import android.view.View;

import com.tapminds.adapter.listener.IxveTiaAdapterError;

/** Banner (ad view) load and display events; each has a form with an extra-info Bundle. */
public interface IxveTiaAdViewAdapterListener {
    /**
     * The View arrives with the load event itself, so the receiver needs nothing else from the
     * adapter to get the ad.
     */
    void onAdViewAdLoaded(View view);
    void onAdViewAdLoaded(View view, Bundle extraInfo);
    /**
     * Load failure is the only banner event with a single form, and it carries no Bundle.
     */
    void onAdViewAdLoadFailed(IxveTiaAdapterError error);
    void onAdViewAdDisplayed();
    void onAdViewAdDisplayed(Bundle extraInfo);
    void onAdViewAdDisplayFailed(IxveTiaAdapterError error);
    void onAdViewAdDisplayFailed(IxveTiaAdapterError error, Bundle extraInfo);
    void onAdViewAdClicked();
    void onAdViewAdClicked(Bundle extraInfo);
    void onAdViewAdHidden();
    void onAdViewAdHidden(Bundle extraInfo);
    void onAdViewAdExpanded();
    void onAdViewAdExpanded(Bundle extraInfo);
    void onAdViewAdCollapsed();
    void onAdViewAdCollapsed(Bundle extraInfo);
}
