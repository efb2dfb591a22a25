/*
 * Wraps Vungle's static, placement-keyed load and play calls as a rewarded ad object for the
 * mediation layer. A load parks the caller's listener in a process-wide map keyed by placement id.
 * One shared load callback removes and notifies that listener when Vungle answers, and a newer
 * load for the same placement fails the earlier pending one. A show checks Vungle.canPlayAd, keeps
 * the show listener on this instance and relays the play callback's events to it. loadAd and
 * showAd pass a null adm to their adm variants.
 */
package com.unity3d.mediation.vungleadapter.vungle;

import com.unity3d.mediation.IReward;
import com.unity3d.mediation.mediationadapter.ad.rewarded.IMediationRewardedLoadListener;
import com.unity3d.mediation.mediationadapter.ad.rewarded.IMediationRewardedShowListener;
import com.unity3d.mediation.mediationadapter.errors.AdapterLoadError;
import com.unity3d.mediation.mediationadapter.errors.AdapterShowError;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

import java.util.concurrent.ConcurrentHashMap;

public class VungleRewardedAd implements IVungleRewardedAd {

    /**
     * Shared across all instances and holds at most one pending listener per placement id, so two
     * objects built for the same placement contend for one slot.
     */
    private static final ConcurrentHashMap<String, IMediationRewardedLoadListener> loadListenerTracker = new ConcurrentHashMap<>();

    /**
     * Static because Vungle reports loads by placement id only; it hands each answer to whichever
     * listener is pending for that id.
     */
    private static final LoadAdCallback loadAdCallback = new LoadAdCallback() {
        @Override
        public void onAdLoad(String placementId) {
            // Uses remove rather than get, so each pending load is answered once, and a later
            // answer for the same id finds null and is dropped.
            IMediationRewardedLoadListener listener = loadListenerTracker.remove(placementId);
            if (listener != null) {
                listener.onLoaded();
            }
        }

        @Override
        public void onError(String placementId, VungleException exception) {
            IMediationRewardedLoadListener listener = loadListenerTracker.remove(placementId);
            if (listener != null) {
                listener.onFailed(VungleErrorCode.parseLoadError(exception),
                        VungleErrorCode.getErrorMessage(exception));
            }
        }
    };

    private final String placementId;

    /**
     * Null until a show passes canPlayAd, hence the null checks in each forwarding play callback;
     * it stays set after the ad closes.
     */
    private IMediationRewardedShowListener showListener;

    private final PlayAdCallback playAdCallback = new PlayAdCallback() {
        @Override
        public void onAdStart(String placementId) {
            if (showListener != null) {
                showListener.onShown();
            }
        }

        @Override
        public void onAdEnd(String placementId, boolean completed, boolean isCTAClicked) {
            // Not used, onAdEnd(placementId) closes the ad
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
            if (showListener != null) {
                // Vungle names no reward type or amount
                showListener.onUserRewarded(new IReward() {
                    @Override
                    public String getType() {
                        return "";
                    }

                    @Override
                    public String getAmount() {
                        return "";
                    }
                });
            }
        }

        @Override
        public void onAdLeftApplication(String placementId) {
            // Not used for rewarded ads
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
            // Not used for rewarded ads
        }
    };

    public VungleRewardedAd(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public void loadAd(final IMediationRewardedLoadListener listener) {
        loadAdForAdm(null, listener);
    }

    @Override
    public void loadAdForAdm(String adm, final IMediationRewardedLoadListener listener) {
        // Fails synchronously before the tracker is touched, so an empty id never takes or evicts
        // a slot.
        if (placementId == null || placementId.isEmpty()) {
            listener.onFailed(AdapterLoadError.ADAPTER_PARAM_FAILURE, "Vungle experienced a load error: PlacementId is empty");
            return;
        }

        // put returns the displaced listener. Example: loads A then B on placement "P" before
        // Vungle answers; A gets TOO_MANY_REQUESTS at once, and B waits for the callback.
        IMediationRewardedLoadListener previousListener = loadListenerTracker.put(placementId, listener);
        if (previousListener != null) {
            previousListener.onFailed(AdapterLoadError.TOO_MANY_REQUESTS,
                    "Vungle experienced a load error: Load attempt for placementId: " + placementId
                    + " has been cancelled due to new load started for the placementId " + placementId + ".");
        }

        // Issued only after the listener is stored, so a callback that fires before loadAd returns
        // still finds it.
        Vungle.loadAd(placementId, adm, null, loadAdCallback);
    }

    @Override
    public void showAd(IMediationRewardedShowListener showListener) {
        showAdForAdm(showListener, null);
    }

    @Override
    public void showAdForAdm(IMediationRewardedShowListener showListener, String adm) {
        if (placementId == null || placementId.isEmpty()) {
            showListener.onFailed(AdapterShowError.AD_NOT_LOADED, "Vungle experienced a show error: PlacementId is empty");
            return;
        }

        // The listener is replaced only when an ad can play, so a failed check leaves any earlier
        // show listener in place.
        if (Vungle.canPlayAd(placementId, adm)) {
            this.showListener = showListener;
            Vungle.playAd(placementId, adm, null, playAdCallback);
        } else {
            showListener.onFailed(AdapterShowError.AD_NOT_LOADED, "Ad can't be played");
        }
    }
}
