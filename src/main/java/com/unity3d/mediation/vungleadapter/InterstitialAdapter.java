/*
 * Connects the Vungle SDK to the mediation interstitial interface. createAd reads the placementId
 * and adm adapter parameters and the initialization data from the configuration, creates one SDK
 * interstitial for the placement, and returns an ad object whose methods close over those values.
 * Loading first initializes the SDK through the IVungleAds gateway when it is not yet initialized,
 * and loads only after that succeeds; a failed initialization reaches the load listener as an
 * initialization error. Whether adm is null picks both the load path and the show path, so a bid
 * response given at creation is used for both.
 */
package com.unity3d.mediation.vungleadapter;

import android.content.Context;

import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.mediationadapter.ad.interstitial.IMediationInterstitialAd;
import com.unity3d.mediation.mediationadapter.ad.interstitial.IMediationInterstitialAdapter;
import com.unity3d.mediation.mediationadapter.ad.interstitial.IMediationInterstitialLoadListener;
import com.unity3d.mediation.mediationadapter.ad.interstitial.IMediationInterstitialShowListener;
import com.unity3d.mediation.mediationadapter.errors.AdapterInitializationError;
import com.unity3d.mediation.mediationadapter.errors.AdapterLoadError;
import com.unity3d.mediation.vungleadapter.vungle.IVungleAds;
import com.unity3d.mediation.vungleadapter.vungle.IVungleInterstitialAd;
import com.unity3d.mediation.vungleadapter.vungle.InitializationRequestData;
import com.unity3d.mediation.vungleadapter.vungle.VungleAds;

public class InterstitialAdapter implements IMediationInterstitialAdapter {

    /**
     * Gateway for creating ads, checking initialization and initializing. The public constructor
     * uses the shared VungleAds.vungleAds instance, while the package-private one lets any
     * IVungleAds be supplied.
     */
    private final IVungleAds vungleAds;

    public InterstitialAdapter() {
        this(VungleAds.vungleAds);
    }

    InterstitialAdapter(IVungleAds vungleAds) {
        this.vungleAds = vungleAds;
    }

    @Override
    public IMediationInterstitialAd createAd(Context context, MediationAdapterConfiguration configuration) {
        InitializationRequestData initializationRequest = InitializationRequestData.create(configuration);
        String placementId = configuration.getAdapterParameter("placementId");
        String adm = configuration.getAdapterParameter("adm");

        // Created once per createAd call, so load and show on the returned object act on the same
        // interstitial.
        IVungleInterstitialAd interstitialAd = vungleAds.createInterstitial(placementId);

        return new IMediationInterstitialAd() {
            @Override
            public void load(IMediationInterstitialLoadListener listener) {
                // Here the load waits until onInitialized runs. The return below stops it from
                // also running straight away.
                if (!vungleAds.isSdkInitialized()) {
                    vungleAds.initialize(context, initializationRequest, new IMediationInitializationListener() {
                        @Override
                        public void onInitialized() {
                            loadAd(adm, listener);
                        }

                        @Override
                        public void onFailed(AdapterInitializationError error, String message) {
                            listener.onFailed(AdapterLoadError.INITIALIZATION_ERROR, "Vungle experienced a load error: "
                                    + error + " : " + message);
                        }
                    });
                    return;
                }

                loadAd(adm, listener);
            }

            @Override
            public void show(Context context, IMediationInterstitialShowListener listener) {
                if (adm == null) {
                    interstitialAd.showAd(listener);
                } else {
                    interstitialAd.showAdForAdm(listener, adm);
                }
            }

            @Override
            public String getAdSourceInstance() {
                // A missing placement id is reported as the empty string instead of null.
                return placementId != null ? placementId : "";
            }

            // The adm parameter shadows the captured value, but load only ever passes that same
            // captured adm.
            private void loadAd(String adm, IMediationInterstitialLoadListener listener) {
                if (adm == null) {
                    interstitialAd.loadAd(listener);
                } else {
                    interstitialAd.loadAdForAdm(adm, listener);
                }
            }
        };
    }

}
