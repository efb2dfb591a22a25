/*
 * Wraps a Vungle placement as an interstitial that loads and shows through the static Vungle SDK
 * calls. A map shared by every instance holds at most one pending load listener per placement id,
 * and a single static load callback hands each SDK result to that listener and removes it. Each
 * instance keeps its own show listener, set only when the SDK says the ad can play, and one
 * per-instance play callback forwards start, view, click, end and error events to it. Both the
 * plain and the adm paths of load and show first reject a null or empty placement id.
 */
package com.unity3d.mediation.vungleadapter.vungle;

import com.unity3d.mediation.mediationadapter.ad.interstitial.IMediationInterstitialLoadListener;
import com.unity3d.mediation.mediationadapter.ad.interstitial.IMediationInterstitialShowListener;
import com.unity3d.mediation.mediationadapter.errors.AdapterLoadError;
import com.unity3d.mediation.mediationadapter.errors.AdapterShowError;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

import java.util.concurrent.ConcurrentHashMap;

public class VungleInterstitialAd implements IVungleInterstitialAd {

    /**
     * Keyed by placement id across all instances, so two objects for the same placement compete
     * for one slot.
     */
    private static final ConcurrentHashMap<String, IMediationInterstitialLoadListener> loadListenerTracker = new ConcurrentHashMap<>();

    /**
     * remove rather than get makes each listener hear at most one result; a callback for a
     * placement with no pending listener is ignored.
     */
    private static final LoadAdCallback loadAdCallback = new LoadAdCallback() {
        @Override
        public void onAdLoad(String placementId) {
            IMediationInterstitialLoadListener listener = loadListenerTracker.remove(placementId);
            if (listener != null) {
                listener.onLoaded();
            }
        }

        @Override
        public void onError(String placementId, VungleException exception) {
            IMediationInterstitialLoadListener listener = loadListenerTracker.remove(placementId);
            if (listener != null) {
                listener.onFailed(VungleErrorCode.parseLoadError(exception),
                        VungleErrorCode.getErrorMessage(exception));
            }
        }
    };

    private final String placementId;

    /**
     * Replaced on each successful show, so events from an earlier play go to the newest listener.
     */
    private IMediationInterstitialShowListener showListener;

    /**
     * Only onAdStart, the one-argument onAdEnd, onAdClick, onError and onAdViewed reach the show
     * listener; the rest do nothing for interstitials.
     */
    private final PlayAdCallback playAdCallback = new PlayAdCallback() {
        @Override
        public void onAdStart(String placementId) {
            if (showListener != null) {
                showListener.onShown();
            }
        }

        @Override
        public void onAdEnd(String placementId, boolean completed, boolean isCTAClicked) {
            // Not used for interstitial ads
        }

        @Override
        public void onAdEnd(String placementId) {
            if (showListener != null) {
                showListener.onClosed();
            }
        }

        @Override
        public void onAdClick(String placementId) {
            if (showListener != null) {
                showListener.onClicked();
            }
        }

        @Override
        public void onAdRewarded(String placementId) {
            // Not used for interstitial ads
        }

        @Override
        public void onAdLeftApplication(String placementId) {
            // Not used for interstitial ads
        }

        @Override
        public void onError(String placementId, VungleException exception) {
            if (showListener != null) {
                showListener.onFailed(VungleErrorCode.parseShowError(exception), VungleErrorCode.getErrorMessage(exception));
            }
        }

        @Override
        public void onAdViewed(String placementId) {
            if (showListener != null) {
                showListener.onImpression();
            }
        }

        @Override
        public void creativeId(String creativeId) {
            // Not used for interstitial ads
        }
    };

    public VungleInterstitialAd(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public void loadAd(final IMediationInterstitialLoadListener listener) {
        // Rejecting a null id here also keeps it out of the ConcurrentHashMap, which throws on
        // null keys.
        if (placementId == null || placementId.isEmpty())
        {
            listener.onFailed(AdapterLoadError.ADAPTER_PARAM_FAILURE, "Vungle experienced a load error: PlacementId is empty");
            return;
        }

        // Registered before calling the SDK, so a result delivered at once still finds its
        // listener.
        setLoadListener(listener);

        //Load the ad with the shared callback
        Vungle.loadAd(placementId, loadAdCallback);
    }

    @Override
    public void loadAdForAdm(String adm, final IMediationInterstitialLoadListener listener) {
        if (placementId == null || placementId.isEmpty())
        {
            listener.onFailed(AdapterLoadError.ADAPTER_PARAM_FAILURE, "Vungle experienced a load error: PlacementId is empty");
            return;
        }

        setLoadListener(listener);

        //Load the ad with adm
        Vungle.loadAd(placementId, adm, null, loadAdCallback);
    }

    private void setLoadListener(final IMediationInterstitialLoadListener listener) {
        // Replacing a pending load fails the older listener. For example, two loads on placement
        // "P1" give the first listener TOO_MANY_REQUESTS, and the later onAdLoad("P1") reaches
        // only the second.
        IMediationInterstitialLoadListener previousListener = loadListenerTracker.remove(placementId);
        if (previousListener != null) {
            previousListener.onFailed(
                    AdapterLoadError.TOO_MANY_REQUESTS,
                    "Vungle experienced a load error: Load attempt for placementId: "
                    + placementId + " has been cancelled due to new load started for the placementId "
                    + placementId + "."

            );
        }

        loadListenerTracker.put(placementId, listener);
    }

    @Override
    public void showAd(IMediationInterstitialShowListener showListener) {
        if (placementId == null || placementId.isEmpty())
        {
            showListener.onFailed(AdapterShowError.AD_NOT_LOADED, "Vungle experienced a show error: PlacementId is empty");
            return;
        }

        // The listener is stored only when play is attempted; otherwise the failure goes straight
        // to the caller's listener.
        if (Vungle.canPlayAd(placementId)) {
            this.showListener = showListener;
            Vungle.playAd(placementId, null, playAdCallback);
        }
        else {
            showListener.onFailed(AdapterShowError.AD_NOT_LOADED, "Ad can't be played");
        }
    }

    @Override
    public void showAdForAdm(IMediationInterstitialShowListener showListener, String adm) {
        if (placementId == null || placementId.isEmpty())
        {
            showListener.onFailed(AdapterShowError.AD_NOT_LOADED, "Vungle experienced a show error: PlacementId is empty");
            return;
        }

        // The adm-specific check asks about this bid response, not just the placement.
        if (Vungle.canPlayAd(placementId, adm)) {
            this.showListener = showListener;
            Vungle.playAd(placementId, adm, null, playAdCallback);
        }
        else {
            showListener.onFailed(AdapterShowError.AD_NOT_LOADED, "Ad can't be played");
        }
    }
}
