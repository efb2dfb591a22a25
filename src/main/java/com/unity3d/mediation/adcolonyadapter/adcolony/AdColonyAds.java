/*
 * Holds process-wide AdColony configuration in static fields and decides when AdColony must be
 * configured again. Both initialize and ensureInitialization funnel into configureAdColony: the
 * first passes every zone id in the request, and the second passes the zone ids stored by the last
 * configuration. An app id can't be changed once configuration succeeds; AdColony is configured
 * again only when the zone set changes or a previous attempt failed, and otherwise only the app
 * options are refreshed. Zone id checks during ad loads read the stored zone list.
 */
package com.unity3d.mediation.adcolonyadapter.adcolony;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.adcolony.sdk.AdColony;
import com.unity3d.mediation.adcolonyadapter.AdColonyAdaptersProvider;
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;
import com.unity3d.mediation.mediationadapter.MediationAdaptersManager;
import com.unity3d.mediation.mediationadapter.errors.AdapterInitializationError;

import java.util.Arrays;

public class AdColonyAds implements IAdColonyAds {

    /**
     * Becomes true only when AdColonyConfigurator.configure reports success, and false again after
     * a failed attempt.
     */
    private static boolean isInitialized = false;
    public static String appId;
    /**
     * The zone ids from the last configuration attempt; null until the first one.
     */
    private static String[] zoneIds;

    /**
     * Configures AdColony with all zone ids of the request.
     */
    @Override
    public void initialize(@NonNull Context context,
                           @NonNull RequestData requestData,
                           @NonNull final IMediationInitializationListener listener) {
        String[] allZoneIds = requestData.getAllZoneIds();
        Application application = (Application) context.getApplicationContext();
        configureAdColony(application, allZoneIds, requestData, listener);
    }

    /**
     * Configures AdColony with the zone ids stored from the last configuration.
     */
    @Override
    public void ensureInitialization(@NonNull Context context,
                                     @NonNull RequestData requestData,
                                     @NonNull final IMediationInitializationListener listener) {
        // With no stored zones this passes an empty array, which forces a configuration attempt
        // because isInitialized is still false.
        String[] allZoneIds = zoneIds == null ? new String[]{} : zoneIds;
        Application application = (Application) context.getApplicationContext();
        configureAdColony(application, allZoneIds, requestData, listener);
    }


    private synchronized void configureAdColony(@NonNull Application application,
                                                @NonNull String[] allZoneIds,
                                                @NonNull RequestData requestData,
                                                @Nullable final IMediationInitializationListener listener) {
        String requestAppId = requestData.getAppId();

        // A null or empty app id fails straight away and leaves the stored state unchanged.
        if (requestAppId != null && !requestAppId.isEmpty()) {

            // After a successful configuration only the same app id is accepted; a different one
            // is rejected without touching AdColony.
            if (isInitialized && !requestAppId.equals(appId)) {
                if (listener != null) {
                    listener.onFailed(AdapterInitializationError.ADAPTER_PARAM_FAILURE,
                            "AdColony's initialization failed. AdColony already configured with another appID");
                }
                return;
            }

            if (shouldReconfigure(allZoneIds)) {
                final boolean isSuccessful = AdColonyConfigurator.configure(application, AdColonyConfigurator.setupOptions(requestData), requestAppId, allZoneIds);
                // App id and zones are stored even if configuration failed, while isInitialized
                // records the outcome, so the next call tries again.
                appId = requestData.getAppId();
                zoneIds = allZoneIds;
                isInitialized = isSuccessful;

                if (listener != null) {
                    if (isSuccessful) {
                        onInitialized(listener);
                    } else {
                        listener.onFailed(AdapterInitializationError.ADAPTER_PARAM_FAILURE,
                                "AdColony's initialization failed. Passed data invalid");
                    }
                }
            } else {
                // With the zone set unchanged, only this request's app options are applied, and
                // initialization is reported as successful.
                AdColony.setAppOptions(AdColonyConfigurator.setupOptions(requestData));
                onInitialized(listener);
            }
        } else {
            if (listener != null) {
                listener.onFailed(AdapterInitializationError.ADAPTER_PARAM_FAILURE,
                        "AdColony's initialization failed. Cannot be configured with an empty appID");
            }
        }
    }

    private void onInitialized(@Nullable IMediationInitializationListener listener) {
        if (listener != null) {
            listener.onInitialized();
        }
        // Adapter info is logged after each successful configuration or options refresh, whether
        // or not a listener was given.
        MediationAdaptersManager.INSTANCE.logAdapterInfo(AdColonyAdaptersProvider.Companion.getAdNetwork());
    }

    @Override
    public boolean isInvalidZoneId(@Nullable String zoneId) {
        // A zone is valid only if it is non-empty and in the stored list, e.g. with stored zones
        // {"a","b"}, "a" passes and "c" fails.
        return zoneId == null || zoneId.isEmpty() || !Arrays.asList(zoneIds).contains(zoneId);
    }

    private boolean shouldReconfigure(@NonNull String[] allZoneIds) {
        // Compares by length and containment, not order: stored {"a","b"} against new {"b","a"}
        // needs no reconfiguration, while new {"a"} differs in length and does; with duplicates,
        // new {"a","a"} against stored {"a","b"} also counts as unchanged.
        return !(isInitialized && zoneIds != null)
                || !(allZoneIds.length == zoneIds.length && Arrays.asList(zoneIds).containsAll(Arrays.asList(allZoneIds)));
    }

    @Override
    public IAdColonyInterstitialAd createInterstitial() {
        // Each call returns a new wrapper, so ads share no load state through this object.
        return new AdColonyInterstitialAd();
    }

    @Override
    public IAdColonyRewardedAd createRewarded() {
        return new AdColonyRewardedAd();
    }

    @Override
    public IAdColonyBannerAd createBanner() {
        return new AdColonyBannerAd();
    }

    public static void reset() {
        appId = null;
        zoneIds = null;
        isInitialized = false;
        // Clears all static state and then always throws, so any caller must expect the exception.
        throw new RuntimeException("Method should no be used, only for testing purposes");
    }
}
