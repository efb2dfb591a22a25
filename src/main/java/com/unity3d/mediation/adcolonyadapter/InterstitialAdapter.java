/*
 * Builds AdColony interstitial ads for the mediation layer. createAd makes one AdColony
 * interstitial wrapper and one RequestData per ad, and the returned ad's load, show and
 * getAdSourceInstance all share them. Each load first runs AdColony configuration, then checks the
 * zone id, and only then asks the wrapper to load; initialization errors reach the load listener
 * as load errors.
 */
package com.unity3d.mediation.adcolonyadapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.unity3d.mediation.adcolonyadapter.adcolony.AdColonyAds;
import com.unity3d.mediation.adcolonyadapter.adcolony.IAdColonyAds;
import com.unity3d.mediation.adcolonyadapter.adcolony.IAdColonyInterstitialAd;
import com.unity3d.mediation.adcolonyadapter.adcolony.RequestData;
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.mediationadapter.ad.interstitial.IMediationInterstitialAd;
import com.unity3d.mediation.mediationadapter.ad.interstitial.IMediationInterstitialAdapter;
import com.unity3d.mediation.mediationadapter.ad.interstitial.IMediationInterstitialLoadListener;
import com.unity3d.mediation.mediationadapter.ad.interstitial.IMediationInterstitialShowListener;
import com.unity3d.mediation.mediationadapter.errors.AdapterInitializationError;
import com.unity3d.mediation.mediationadapter.errors.AdapterLoadError;

public class InterstitialAdapter implements IMediationInterstitialAdapter {
    /**
     * The instance is per adapter, but AdColonyAds keeps its configuration in static fields, so
     * every adapter sees the same app id and zone ids.
     */
    private final IAdColonyAds adColonyAds = new AdColonyAds();

    @NonNull
    @Override
    public IMediationInterstitialAd createAd(@NonNull Context context, @NonNull MediationAdapterConfiguration config) {
        // Created once per ad, so a load and a later show act on the same AdColony interstitial
        // object.
        final IAdColonyInterstitialAd interstitialAd = adColonyAds.createInterstitial();
        final RequestData requestData = RequestData.create(config);

        return new IMediationInterstitialAd() {

            @Override
            public void load(@NonNull IMediationInterstitialLoadListener listener) {
                // Load reuses the zone ids stored by the last configuration rather than this
                // request's full list, then reports back through the callback below.
                adColonyAds.ensureInitialization(context, requestData, new IMediationInitializationListener() {
                    @Override
                    public void onInitialized() {
                        String zoneId = requestData.getZoneId();
                        // Checked only after initialization because validity depends on the zone
                        // ids that configuration stored.
                        if (adColonyAds.isInvalidZoneId(zoneId)) {
                            listener.onFailed(AdapterLoadError.ADAPTER_PARAM_FAILURE, "AdColony experienced a load error: zoneId is null or invalid");
                            return;
                        }

                        // Reached only for a valid zone; load success or failure is reported by
                        // the wrapper through the same listener.
                        interstitialAd.loadAd(zoneId, listener, requestData);
                    }

                    @Override
                    public void onFailed(@NonNull AdapterInitializationError error, @NonNull String message) {
                        // An initialization failure ends the load here, wrapped as
                        // INITIALIZATION_ERROR with the original error and message appended.
                        listener.onFailed(AdapterLoadError.INITIALIZATION_ERROR, "AdColony experienced a load error: "
                                + error + " : " + message);
                    }
                });
            }

            @Override
            public void show(@NonNull Context context, @NonNull IMediationInterstitialShowListener listener) {
                // The Context argument is not used; showing is handed to the wrapper with the show
                // listener.
                interstitialAd.showAd(listener);
            }

            @NonNull
            @Override
            public String getAdSourceInstance() {
                // The zone id from the configuration identifies this ad's source instance.
                return requestData.getZoneId();
            }
        };
    }
}
