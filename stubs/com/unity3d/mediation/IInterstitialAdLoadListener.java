// Stand-in for Unity Mediation's interstitial load listener (com.unity3d.mediation:mediation-sdk); see InterstitialAd.
package com.unity3d.mediation;

import com.unity3d.mediation.errors.LoadError;

public interface IInterstitialAdLoadListener {
    void onInterstitialLoaded(InterstitialAd interstitialAd);

    void onInterstitialFailedLoad(InterstitialAd interstitialAd, LoadError loadError, String errorMessage);
}
