// Stand-in for Unity Mediation's interstitial show listener (com.unity3d.mediation:mediation-sdk); see InterstitialAd.
package com.unity3d.mediation;

import com.unity3d.mediation.errors.ShowError;

public interface IInterstitialAdShowListener {
    void onInterstitialShowed(InterstitialAd interstitialAd);

    void onInterstitialClicked(InterstitialAd interstitialAd);

    void onInterstitialClosed(InterstitialAd interstitialAd);

    void onInterstitialFailedShow(InterstitialAd interstitialAd, ShowError showError, String errorMessage);
}
