/*
 * Loads one AdColony interstitial for a zone and later shows it, turning AdColony callbacks into
 * mediation load and show listener calls. loadAd stores the load listener and starts the request.
 * The shared callback object saves the filled ad, and showAd checks that ad for presence and
 * expiry before showing it. Both listeners and the loaded ad are fields shared between the public
 * methods and the callback object, so loadAd has to run before showAd for a show to succeed.
 */
package com.unity3d.mediation.adcolonyadapter.adcolony;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdOptions;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyZone;
import com.unity3d.mediation.mediationadapter.ad.interstitial.IMediationInterstitialLoadListener;
import com.unity3d.mediation.mediationadapter.ad.interstitial.IMediationInterstitialShowListener;
import com.unity3d.mediation.mediationadapter.errors.AdapterLoadError;
import com.unity3d.mediation.mediationadapter.errors.AdapterShowError;

public class AdColonyInterstitialAd implements IAdColonyInterstitialAd {

    private IMediationInterstitialLoadListener loadListener;
    private IMediationInterstitialShowListener showListener;
    private AdColonyInterstitial loadedInterstitialAd;
    /**
     * One callback object serves both phases. Request callbacks go to the load listener and
     * playback callbacks go to the show listener, and each is skipped while its listener is still
     * null.
     */
    private final AdColonyInterstitialListener interstitialListener = new AdColonyInterstitialListener() {
        @Override
        public void onRequestFilled(@NonNull AdColonyInterstitial adColonyInterstitial) {
            // The ad is saved before onLoaded fires, so a showAd called from inside that callback
            // already sees it.
            loadedInterstitialAd = adColonyInterstitial;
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
                // Opening the ad is reported both as shown and as an impression.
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

    public AdColonyInterstitialAd() {

    }

    @Override
    public void loadAd(@NonNull String zoneId,
                       @NonNull IMediationInterstitialLoadListener listener,
                       @Nullable RequestData data) {
        this.loadListener = listener;

        AdColonyAdOptions adOptions = new AdColonyAdOptions();
        // With null data, or an adm that is null or empty, the request goes out with default
        // options.
        if (data != null) {
            if (data.getAdm() != null && !data.getAdm().isEmpty()) {
                adOptions.setOption("adm", data.getAdm());
            }
        }

        AdColony.requestInterstitial(zoneId, interstitialListener, adOptions);
    }

    @Override
    public void showAd(@NonNull IMediationInterstitialShowListener listener) {
        this.showListener = listener;

        if (isAdLoaded()) {
            loadedInterstitialAd.show();
        } else {
            // A null or expired ad fails at once through the given listener, and no AdColony call
            // is made.
            listener.onFailed(AdapterShowError.AD_NOT_LOADED, "AdColony Ad is null or has expired");
        }
    }

    private boolean isAdLoaded() {
        return loadedInterstitialAd != null && !loadedInterstitialAd.isExpired();
    }

}
