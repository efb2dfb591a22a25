/*
 * Declares the interstitial contract: load an ad for a placement, or one built from an adm string,
 * and show it. Each call takes the mediation load or show listener that will receive its outcome.
 */
package com.unity3d.mediation.vungleadapter.vungle;

import com.unity3d.mediation.mediationadapter.ad.interstitial.IMediationInterstitialLoadListener;
import com.unity3d.mediation.mediationadapter.ad.interstitial.IMediationInterstitialShowListener;

public interface IVungleInterstitialAd {

    void loadAd(IMediationInterstitialLoadListener listener);

    void loadAdForAdm(String adm, IMediationInterstitialLoadListener listener);

    void showAd(IMediationInterstitialShowListener showListener);

    void showAdForAdm(IMediationInterstitialShowListener showListener, String adm);

}
