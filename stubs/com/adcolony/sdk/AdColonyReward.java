// Stand-in for the AdColony SDK (com.adcolony:sdk), an ad service that never fills here; not served.
package com.adcolony.sdk;

/** A reward for a watched ad; nothing fills here, so none is ever given. */
public class AdColonyReward {
    private final boolean success;
    private final String rewardName;
    private final int rewardAmount;

    AdColonyReward(boolean success, String rewardName, int rewardAmount) {
        this.success = success;
        this.rewardName = rewardName;
        this.rewardAmount = rewardAmount;
    }

    public boolean success() {
        return success;
    }

    public String getRewardName() {
        return rewardName;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }
}
