/*
 * Loads an interstitial for a zone and later shows it, with each step reporting to its own
 * mediation listener.
 */
package com.unity3d.mediation.adcolonyadapter.adcolony;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.unity3d.mediation.mediationadapter.ad.interstitial.IMediationInterstitialLoadListener;
import com.unity3d.mediation.mediationadapter.ad.interstitial.IMediationInterstitialShowListener;

public interface IAdColonyInterstitialAd {

    /**
     * The request data may be null; the zone id and listener may not.
     */
    void loadAd(@NonNull String zoneId, @NonNull IMediationInterstitialLoadListener listener, @Nullable RequestData data);

    void showAd(@NonNull IMediationInterstitialShowListener listener);
}
