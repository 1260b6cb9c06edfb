/*
 * Declares the callbacks a rewarded adapter drives: load and display success and failure, clicked
 * and hidden, plus a separate reward event.
 */
package com.tapminds.ads.reward;

import android.os.Bundle;

import com.tapminds.adapter.listener.IxveTiaAdapterError;

/** Rewarded load, display and reward events; most have a form with an extra-info Bundle. */
public interface IxveTiaRewardedAdapterListener {
    void onRewardedAdLoaded();
    void onRewardedAdLoaded(Bundle extraInfo);
    void onRewardedAdLoadFailed(IxveTiaAdapterError error);
    void onRewardedAdDisplayed();
    void onRewardedAdDisplayed(Bundle extraInfo);
    void onRewardedAdDisplayFailed(IxveTiaAdapterError error);
    void onRewardedAdDisplayFailed(IxveTiaAdapterError error, Bundle extraInfo);
    void onRewardedAdClicked();
    void onRewardedAdClicked(Bundle extraInfo);
    void onRewardedAdHidden();
    void onRewardedAdHidden(Bundle extraInfo);
    /**
     * The reward is reported as its own event, separate from hidden, so this interface does not
     * fix whether the receiver sees the reward or the hide first.
     */
    void onUserRewarded(IxveTiaReward reward);
    void onUserRewarded(IxveTiaReward reward, Bundle extraInfo);
}
