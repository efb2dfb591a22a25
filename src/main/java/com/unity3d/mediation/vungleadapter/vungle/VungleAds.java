/*
 * Wraps Vungle SDK initialization so that overlapping callers share one Vungle.init call, and
 * creates the interstitial, rewarded and banner ad wrappers. initialize applies privacy settings,
 * answers at once if the SDK already reports initialized, and otherwise queues the listener,
 * starting init only when none is in flight. The init callback drains the queue on success or
 * failure and then clears the in-flight flag, so a later call can try again. initialize and both
 * notify methods are synchronized on the same instance, so another thread cannot queue a listener
 * while the queue is being drained.
 */
package com.unity3d.mediation.vungleadapter.vungle;

import android.content.Context;

import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;
import com.unity3d.mediation.mediationadapter.errors.AdapterInitializationError;
import com.vungle.warren.InitCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicReference;

public class VungleAds implements IVungleAds {

    /**
     * Shared instance; its monitor is the lock for the synchronized methods below.
     */
    public static final VungleAds vungleAds = new VungleAds();

    /**
     * Holds null until the first init starts; isInitializing treats null as false.
     */
    private final AtomicReference<Boolean> initializing = new AtomicReference<>();

    /**
     * Listeners waiting on the pending init; each is polled out and notified once.
     */
    private final ConcurrentLinkedQueue<IMediationInitializationListener> listenerList = new ConcurrentLinkedQueue<>();

    @Override
    public synchronized void initialize(final Context context,
                           final InitializationRequestData initializationRequest,
                           final IMediationInitializationListener listener) {

        // Runs on every call, even when the SDK is already initialized, so newer consent values
        // still reach the SDK.
        setPrivacySettings(initializationRequest);

        if (isSdkInitialized()) {
            listener.onInitialized();
            return;
        }

        // Queued before the in-flight check, so a caller that arrives during init receives that
        // init's result.
        listenerList.add(listener);

        if (isInitializing()) {
            return;
        }

        // Set before Vungle.init so that calls arriving before the callback only queue their
        // listener.
        initializing.set(true);
        Vungle.init(initializationRequest.getAppId(), context.getApplicationContext(), new InitCallback() {
            @Override
            public void onAutoCacheAdAvailable(String placementId) {

            }

            @Override
            public void onSuccess() {
                notifyInitializationSuccess();
            }

            @Override
            public void onError(VungleException exception) {
                notifyInitializationError(exception);
            }
        });
    }

    private boolean isInitializing() {
        Boolean value = initializing.get();
        return value != null && value;
    }

    private synchronized void notifyInitializationSuccess() {
        while (!listenerList.isEmpty()) {
            IMediationInitializationListener listener = listenerList.poll();
            if (listener != null) {
                listener.onInitialized();
            }
        }
        // Cleared only after every queued listener has been told, so a call after a failure starts
        // a fresh init.
        initializing.set(false);
    }

    private synchronized void notifyInitializationError(VungleException exception) {
        while (!listenerList.isEmpty()) {
            IMediationInitializationListener listener = listenerList.poll();
            if (listener != null) {
                listener.onFailed(AdapterInitializationError.ADAPTER_AD_NETWORK_ERROR, exception.getLocalizedMessage());
            }
        }
        initializing.set(false);
    }

    private void setPrivacySettings(InitializationRequestData initializationRequestData) {
        // Each consent value is forwarded only when present; a null leaves the SDK's current
        // status unchanged.
        if (initializationRequestData.getGdprConsent() != null) {
            Vungle.updateConsentStatus(initializationRequestData.getGdprConsent(),
                    initializationRequestData.getGdprConsentVersion());
        }
        if (initializationRequestData.getCcpaConsent() != null) {
            Vungle.updateCCPAStatus(initializationRequestData.getCcpaConsent());
        }
    }

    @Override
    public boolean isSdkInitialized() {
        return Vungle.isInitialized();
    }

    @Override
    public IVungleInterstitialAd createInterstitial(String placementId) {
        return new VungleInterstitialAd(placementId);
    }

    @Override
    public IVungleRewardedAd createRewarded(String placementId) {
        return new VungleRewardedAd(placementId);
    }

    @Override
    public IVungleBannerAd createBanner() {
        return new VungleBannerAd();
    }

}
