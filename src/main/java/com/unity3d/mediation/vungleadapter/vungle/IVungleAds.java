/*
 * Sets out the Vungle operations the adapters call: initialization, a status check, and ad
 * factories. Interstitial and rewarded ads take the placement id at creation; banners receive it
 * on each load and getView call.
 */
package com.unity3d.mediation.vungleadapter.vungle;

import android.content.Context;

import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;

public interface IVungleAds {

    void initialize(Context context, InitializationRequestData initializationRequest, IMediationInitializationListener listener);

    boolean isSdkInitialized();

    IVungleInterstitialAd createInterstitial(String placementId);

    IVungleRewardedAd createRewarded(String placementId);

    IVungleBannerAd createBanner();

}
