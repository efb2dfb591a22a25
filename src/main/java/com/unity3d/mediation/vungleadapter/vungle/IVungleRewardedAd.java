/*
 * Declares the rewarded-ad contract that VungleRewardedAd implements: loadAd and showAd, each with
 * a variant that takes an adm string, reporting through mediation rewarded load and show
 * listeners.
 */
package com.unity3d.mediation.vungleadapter.vungle;

import com.unity3d.mediation.mediationadapter.ad.rewarded.IMediationRewardedLoadListener;
import com.unity3d.mediation.mediationadapter.ad.rewarded.IMediationRewardedShowListener;

public interface IVungleRewardedAd {

    void loadAd(IMediationRewardedLoadListener listener);

    void loadAdForAdm(String adm, IMediationRewardedLoadListener listener);

    void showAd(IMediationRewardedShowListener showListener);

    void showAdForAdm(IMediationRewardedShowListener showListener, String adm);

}
