/*
 * Loads and shows an AdColony rewarded ad through the same interstitial request and callback path
 * as the plain interstitial, adding dialog options from the request and a reward hook. loadAd sets
 * the load listener and requests the zone named in requestData. The callback object stores the
 * filled ad that showAd later plays. showAd also registers a reward listener on the AdColony
 * class, and that listener forwards successful rewards to the show listener stored in the same
 * call.
 */
package com.unity3d.mediation.adcolonyadapter.adcolony;

import androidx.annotation.NonNull;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdOptions;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyZone;
import com.unity3d.mediation.mediationadapter.ad.rewarded.IMediationRewardedLoadListener;
import com.unity3d.mediation.mediationadapter.ad.rewarded.IMediationRewardedShowListener;
import com.unity3d.mediation.mediationadapter.errors.AdapterLoadError;
import com.unity3d.mediation.mediationadapter.errors.AdapterShowError;

public class AdColonyRewardedAd implements IAdColonyRewardedAd {

    private IMediationRewardedLoadListener loadListener;
    private IMediationRewardedShowListener showListener;
    private AdColonyInterstitial rewardedAd;

    private final AdColonyInterstitialListener interstitialListener = new AdColonyInterstitialListener() {
        @Override
        public void onRequestFilled(@NonNull AdColonyInterstitial adColonyInterstitial) {
            // The ad is stored before onLoaded, so showAd can use it right away, and a later fill
            // replaces the earlier ad.
            rewardedAd = adColonyInterstitial;
            if (loadListener != null) {
                loadListener.onLoaded();
            }
        }

        @Override
        public void onRequestNotFilled(@NonNull AdColonyZone zone) {
            if (loadListener != null) {
                loadListener.onFailed(AdapterLoadError.NO_FILL,
                        "AdColony experienced a load error : Request not filled for zone " + zone.getZoneID());
            }
        }

        @Override
        public void onOpened(@NonNull AdColonyInterstitial ad) {
            if (showListener != null) {
                showListener.onShown();
                showListener.onImpression();
            }
        }

        @Override
        public void onClosed(@NonNull AdColonyInterstitial ad) {
            if (showListener != null) {
                showListener.onClosed();
            }
        }

        @Override
        public void onClicked(@NonNull AdColonyInterstitial ad) {
            if (showListener != null) {
                showListener.onClicked();
            }
        }
    };

    public AdColonyRewardedAd() {
    }

    @Override
    public void loadAd(@NonNull RewardedAdRequestData requestData,
                       @NonNull IMediationRewardedLoadListener listener) {
        this.loadListener = listener;

        AdColonyAdOptions adOptions = new AdColonyAdOptions();
        // Both dialog flags are copied from requestData on every load. adm is added only when it
        // is non-empty, as in the interstitial path.
        adOptions.enableConfirmationDialog(requestData.isConfirmationDialogEnabled());
        adOptions.enableResultsDialog(requestData.isResultsDialogEnabled());
        if (requestData.getAdm() != null && !requestData.getAdm().isEmpty()) {
            adOptions.setOption("adm", requestData.getAdm());
        }

        AdColony.requestInterstitial(requestData.getZoneId(), interstitialListener, adOptions);
    }

    @Override
    public void showAd(@NonNull IMediationRewardedShowListener listener) {
        this.showListener = listener;
        // setRewardListener is a static AdColony call, so the listener is process-wide and each
        // showAd call replaces it. It is set before the load check, so it is registered even when
        // the show then fails.
        AdColony.setRewardListener(reward -> onRewarded(reward));

        if (isAdLoaded()) {
            rewardedAd.show();
        } else {
            listener.onFailed(AdapterShowError.AD_NOT_LOADED, "AdColony Ad is null or has expired");
        }
    }

    private boolean isAdLoaded() {
        return rewardedAd != null && !rewardedAd.isExpired();
    }

    private void onRewarded(AdColonyReward reward) {
        // Rewards whose success() is false are dropped without notifying the mediation layer.
        // showListener is assigned in showAd before this listener is registered.
        if (reward.success()) {
            showListener.onUserRewarded(new AdColonyRewardResult(reward));
        }
    }
}
