/*
 * Declares the callbacks an interstitial adapter drives, pairing success and failure at the load
 * and display stages, followed by the clicked and hidden events.
 */
package com.tapminds.ads.interstitial;

import android.os.Bundle;

import com.tapminds.adapter.listener.IxveTiaAdapterError;

/** Interstitial load and display events; most have a form with an extra-info Bundle. */
public interface IxveTiaInterstitialAdapterListener {
    void onInterstitialAdLoaded();
    void onInterstitialAdLoaded(Bundle extraInfo);
    /**
     * Load failure has no Bundle overload, so the error is all the receiver gets.
     */
    void onInterstitialAdLoadFailed(IxveTiaAdapterError error);
    void onInterstitialAdDisplayed();
    void onInterstitialAdDisplayed(Bundle extraInfo);
    void onInterstitialAdDisplayFailed(IxveTiaAdapterError error);
    void onInterstitialAdDisplayFailed(IxveTiaAdapterError error, Bundle extraInfo);
    void onInterstitialAdClicked();
    void onInterstitialAdClicked(Bundle extraInfo);
    void onInterstitialAdHidden();
    void onInterstitialAdHidden(Bundle extraInfo);
}
