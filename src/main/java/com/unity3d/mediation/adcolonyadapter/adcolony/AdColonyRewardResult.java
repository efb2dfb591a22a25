/*
 * Wraps an AdColony reward as the mediation IReward, reading the name and amount from the wrapped
 * reward on each call.
 */
package com.unity3d.mediation.adcolonyadapter.adcolony;

import androidx.annotation.NonNull;

import com.adcolony.sdk.AdColonyReward;
import com.unity3d.mediation.IReward;

public class AdColonyRewardResult implements IReward {

    private final AdColonyReward reward;

    public AdColonyRewardResult(@NonNull AdColonyReward reward) {
        this.reward = reward;
    }

    @Override
    public String getType() {
        return reward.getRewardName();
    }

    @Override
    public String getAmount() {
        // The amount is turned into its decimal text, e.g. 10 becomes "10".
        return String.valueOf(reward.getRewardAmount());
    }
}
