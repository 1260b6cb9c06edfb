/*
 * Handles AdMob's reward callback. It copies the RewardItem's amount and type onto the
 * AdMobManager held in target, then sets rewardEarned on the RewardedCallback held in callback.
 */
package androidx.work;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.tapminds.admob.AdMobManager;

import admob.RewardedCallback;

/**
 * Kind 1 (the only one made): the reward listener AdDisplayTask passes to RewardedAd.show. It keeps
 * AdMob's reward on the manager and marks the ad's callback as earned, which its dismissal reads.
 */
public final class RewardEarnedListener implements OnUserEarnedRewardListener {
    public final int kind;
    public final Object target;
    public final Object callback;

    public RewardEarnedListener(int kind, Object target, Object callback) {
        this.kind = kind;
        this.target = target;
        this.callback = callback;
    }

    @Override
    public final void onUserEarnedReward(RewardItem reward) {
        AdMobManager manager = (AdMobManager) this.target;
        // The amount and label are stored before the flag is set, so on this thread anything that
        // sees rewardEarned as true finds both values already on the manager.
        manager.setRewardAmount(reward.getAmount());
        manager.setRewardLabel(reward.getType());
        ((RewardedCallback) this.callback).rewardEarned = true;
    }
}
