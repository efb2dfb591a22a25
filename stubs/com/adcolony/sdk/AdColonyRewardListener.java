// Stand-in for the AdColony SDK (com.adcolony:sdk), an ad service that never fills here; not served.
package com.adcolony.sdk;

public interface AdColonyRewardListener {
    void onReward(AdColonyReward reward);
}
