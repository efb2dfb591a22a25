// Stand-in for the Unity Mediation SDK (com.unity3d.mediation:mediation-sdk), which loads the adapters; not served.
package com.unity3d.mediation.mediationadapter.ad.rewarded;

import com.unity3d.mediation.IReward;
import com.unity3d.mediation.mediationadapter.errors.AdapterShowError;

public interface IMediationRewardedShowListener {
    void onShown();

    void onImpression();

    void onClicked();

    void onClosed();

    void onUserRewarded(IReward reward);

    void onFailed(AdapterShowError error, String message);
}
