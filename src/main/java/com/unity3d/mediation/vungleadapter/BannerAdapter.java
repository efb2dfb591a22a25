/*
 * Produces Vungle banner ads for Unity mediation. createAd reads the initialization data and
 * placement id once and creates a single banner wrapper from the static VungleAds instance. load,
 * getView and destroy on the returned ad all act on that wrapper with the same placement and
 * BANNER size. Loading first rejects a missing placement, then starts the SDK if needed and loads
 * only after it is initialized. An initialization failure is reported to the caller's listener as
 * a load failure.
 */
package com.unity3d.mediation.vungleadapter;

import android.content.Context;

import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.mediationadapter.ad.banner.IMediationBannerAd;
import com.unity3d.mediation.mediationadapter.ad.banner.IMediationBannerAdapter;
import com.unity3d.mediation.mediationadapter.ad.banner.IMediationBannerListener;
import com.unity3d.mediation.mediationadapter.errors.AdapterInitializationError;
import com.unity3d.mediation.mediationadapter.errors.AdapterLoadError;
import com.unity3d.mediation.vungleadapter.vungle.IVungleAds;
import com.unity3d.mediation.vungleadapter.vungle.IVungleBannerAd;
import com.unity3d.mediation.vungleadapter.vungle.InitializationRequestData;
import com.unity3d.mediation.vungleadapter.vungle.VungleAds;
import com.vungle.warren.AdConfig;

public class BannerAdapter implements IMediationBannerAdapter {

    private final IVungleAds vungleAds = VungleAds.vungleAds;

    @Override
    public IMediationBannerAd createAd(Context context, MediationAdapterConfiguration configuration) {
        InitializationRequestData initializationRequest = InitializationRequestData.create(configuration);
        // May be null here; the anonymous ad captures it and checks it only when load is called.
        String placementId = configuration.getAdapterParameter("placementId");

        IVungleBannerAd bannerAd = vungleAds.createBanner();

        return new IMediationBannerAd() {
            @Override
            public void load(IMediationBannerListener listener) {
                // Null and empty ids fail the same way, before any SDK call is made.
                if (placementId == null || placementId.isEmpty()) {
                    listener.onFailed(AdapterLoadError.ADAPTER_PARAM_FAILURE, "Vungle experienced a load error: PlacementId is empty");
                    return;
                }

                // When the SDK is not ready, the banner loads from the initialization callback
                // instead of right away.
                if (!vungleAds.isSdkInitialized()) {
                    vungleAds.initialize(context, initializationRequest, new IMediationInitializationListener() {
                        @Override
                        public void onInitialized() {
                            bannerAd.load(placementId, AdConfig.AdSize.BANNER, listener);
                        }

                        @Override
                        public void onFailed(AdapterInitializationError error, String message) {
                            // The message joins the error and the SDK's text, e.g. "...load error:
                            // " followed by the error, " : " and the message.
                            listener.onFailed(AdapterLoadError.INITIALIZATION_ERROR, "Vungle experienced a load error: "
                                    + error + " : " + message);
                        }
                    });
                    // Returning here keeps the load to a single call, made from onInitialized.
                    return;
                }

                bannerAd.load(placementId, AdConfig.AdSize.BANNER, listener);
            }

            @Override
            public void getView(OnBannerViewReadyListener listener) {
                // Uses the same placement and BANNER size that load used.
                bannerAd.getView(placementId, AdConfig.AdSize.BANNER, listener);
            }

            @Override
            public void destroy() {
                bannerAd.destroy();
            }
        };
    }

}
