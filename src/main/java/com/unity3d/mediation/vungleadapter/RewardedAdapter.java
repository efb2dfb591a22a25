/*
 * Connects the Vungle SDK to the mediation rewarded-ad interface in the same way as the
 * interstitial adapter. createAd reads placementId, adm and the initialization data from the
 * configuration, creates one SDK rewarded ad, and returns an ad object that captures them. load
 * initializes the SDK on demand before loading and reports initialization failure to the load
 * listener as INITIALIZATION_ERROR. A non-null adm sends both load and show through the
 * bid-response variants of the rewarded ad.
 */
package com.unity3d.mediation.vungleadapter;

import android.content.Context;

import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.mediationadapter.ad.rewarded.IMediationRewardedAd;
import com.unity3d.mediation.mediationadapter.ad.rewarded.IMediationRewardedAdapter;
import com.unity3d.mediation.mediationadapter.ad.rewarded.IMediationRewardedLoadListener;
import com.unity3d.mediation.mediationadapter.ad.rewarded.IMediationRewardedShowListener;
import com.unity3d.mediation.mediationadapter.errors.AdapterInitializationError;
import com.unity3d.mediation.mediationadapter.errors.AdapterLoadError;
import com.unity3d.mediation.vungleadapter.vungle.IVungleAds;
import com.unity3d.mediation.vungleadapter.vungle.IVungleRewardedAd;
import com.unity3d.mediation.vungleadapter.vungle.InitializationRequestData;
import com.unity3d.mediation.vungleadapter.vungle.VungleAds;

public class RewardedAdapter implements IMediationRewardedAdapter {

    /**
     * Gateway for the SDK. The package-private constructor lets another IVungleAds be supplied,
     * while the public one uses the shared VungleAds.vungleAds instance.
     */
    private final IVungleAds vungleAds;

    public RewardedAdapter() {
        this(VungleAds.vungleAds);
    }

    RewardedAdapter(IVungleAds vungleAds) {
        this.vungleAds = vungleAds;
    }

    @Override
    public IMediationRewardedAd createAd(Context context, MediationAdapterConfiguration configuration) {
        InitializationRequestData initializationRequest = InitializationRequestData.create(configuration);
        String placementId = configuration.getAdapterParameter("placementId");
        String adm = configuration.getAdapterParameter("adm");

        // One SDK rewarded ad per createAd call, which the returned object's load and show share.
        IVungleRewardedAd rewardedAd = vungleAds.createRewarded(placementId);

        return new IMediationRewardedAd() {
            @Override
            public void load(IMediationRewardedLoadListener listener) {
                // When the SDK is not ready, the load runs from the initialization callback, and
                // the return prevents a second, early load.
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
            public void show(Context context, IMediationRewardedShowListener listener) {
                // show does not check the SDK state itself; it relies on the rewarded ad to report
                // when it cannot play.
                if (adm == null) {
                    rewardedAd.showAd(listener);
                } else {
                    rewardedAd.showAdForAdm(listener, adm);
                }
            }

            @Override
            public String getAdSourceInstance() {
                // Null placement ids become the empty string.
                return placementId != null ? placementId : "";
            }

            private void loadAd(String adm, IMediationRewardedLoadListener listener) {
                if (adm == null) {
                    rewardedAd.loadAd(listener);
                } else {
                    rewardedAd.loadAdForAdm(adm, listener);
                }
            }
        };
    }

}
