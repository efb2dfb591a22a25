/*
 * Sets out the AdColony operations the adapters call: start-up with request data and a listener, a
 * zone id check, and factories for interstitial, rewarded and banner wrappers.
 */
package com.unity3d.mediation.adcolonyadapter.adcolony;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;

public interface IAdColonyAds {

    void initialize(@NonNull Context context, @NonNull RequestData requestData, @NonNull IMediationInitializationListener listener);

    void ensureInitialization(@NonNull Context context, @NonNull RequestData requestData, @NonNull IMediationInitializationListener listener);

    /**
     * Takes a nullable id, so callers can pass a zone id straight from the configuration before
     * checking it.
     */
    boolean isInvalidZoneId(@Nullable String zoneId);

    IAdColonyInterstitialAd createInterstitial();

    IAdColonyRewardedAd createRewarded();

    IAdColonyBannerAd createBanner();
}
