/*
 * Native callbacks differ from the other formats: the load event carries the built
 * IxveTiaNativeAd, displayed exists only in its Bundle form, and there are no hidden or
 * display-failed events.
 */
package com.tapminds.ads.native_;

import android.os.Bundle;

import com.tapminds.adapter.listener.IxveTiaAdapterError;

/** Native load and display events. */
public interface IxveTiaNativeAdAdapterListener {
    void onNativeAdLoaded(IxveTiaNativeAd ad, Bundle extraInfo);
    void onNativeAdLoadFailed(IxveTiaAdapterError error);
    void onNativeAdDisplayed(Bundle extraInfo);
    void onNativeAdClicked();
    void onNativeAdClicked(Bundle extraInfo);
}
