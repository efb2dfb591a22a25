// Stand-in for Unity Mediation's interstitial (com.unity3d.mediation:mediation-sdk), an ad service that never
// fills here: load answers onInterstitialFailedLoad with NO_FILL, show answers AD_NOT_LOADED.
package com.unity3d.mediation;

import android.app.Activity;

import com.unity3d.mediation.errors.LoadError;
import com.unity3d.mediation.errors.ShowError;

public class InterstitialAd {
    private final String adUnitId;

    public InterstitialAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void load(IInterstitialAdLoadListener listener) {
        listener.onInterstitialFailedLoad(this, LoadError.NO_FILL, "No fill for ad unit " + adUnitId);
    }

    public void show(IInterstitialAdShowListener listener) {
        listener.onInterstitialFailedShow(this, ShowError.AD_NOT_LOADED, "Ad unit " + adUnitId + " is not loaded");
    }
}
