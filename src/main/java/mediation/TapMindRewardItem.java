/*
 * Adapts a possibly null reward object to Google Mobile Ads' RewardItem, mapping its label and
 * amount.
 */
package mediation;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.tapminds.ads.reward.IxveTiaReward;

/**
 * The IxveTia reward as the host's RewardItem. kind 0 comes from the plain callback, 1 from the
 * Bundle one, where the reward may be null (then type "" and amount 0).
 */
public final class TapMindRewardItem implements RewardItem {
    public final IxveTiaReward reward;
    /**
     * Stored only; neither getter reads it, so both kinds answer the same way.
     */
    public final int kind;

    public TapMindRewardItem(IxveTiaReward reward, int kind) {
        this.reward = reward;
        this.kind = kind;
    }

    @Override
    public String getType() {
        return this.reward == null ? "" : this.reward.getLabel();
    }

    @Override
    public int getAmount() {
        return this.reward == null ? 0 : this.reward.getAmount();
    }
}
