/*
 * A read-only reward made of an integer amount and a text label.
 */
package com.tapminds.ads.reward;

/** The reward a rewarded ad grants. */
public interface IxveTiaReward {
    int getAmount();
    String getLabel();
}
