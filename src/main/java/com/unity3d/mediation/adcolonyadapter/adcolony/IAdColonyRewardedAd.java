/*
 * Loads a rewarded ad from RewardedAdRequestData, which adds dialog options to the zone settings,
 * then shows it through a separate show listener.
 */
package com.unity3d.mediation.adcolonyadapter.adcolony;

import androidx.annotation.NonNull;

import com.unity3d.mediation.mediationadapter.ad.rewarded.IMediationRewardedLoadListener;
import com.unity3d.mediation.mediationadapter.ad.rewarded.IMediationRewardedShowListener;

public interface IAdColonyRewardedAd {

    void loadAd(@NonNull RewardedAdRequestData requestData, @NonNull IMediationRewardedLoadListener listener);

    void showAd(@NonNull IMediationRewardedShowListener listener);
}
