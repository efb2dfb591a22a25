/*
 * Builds AdColony rewarded ads for the mediation layer, following the same load path as
 * interstitials: configure AdColony, check the zone id, then load. It differs in the request data
 * it builds: on top of the base AdColony request it reads two adapter parameters that turn
 * AdColony's confirmation and result dialogs on or off. One rewarded wrapper and one request
 * object are made per ad and shared by that ad's load, show and getAdSourceInstance.
 */
package com.unity3d.mediation.adcolonyadapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.unity3d.mediation.adcolonyadapter.adcolony.AdColonyAds;
import com.unity3d.mediation.adcolonyadapter.adcolony.IAdColonyAds;
import com.unity3d.mediation.adcolonyadapter.adcolony.IAdColonyRewardedAd;
import com.unity3d.mediation.adcolonyadapter.adcolony.RequestData;
import com.unity3d.mediation.adcolonyadapter.adcolony.RewardedAdRequestData;
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.mediationadapter.ad.rewarded.IMediationRewardedAd;
import com.unity3d.mediation.mediationadapter.ad.rewarded.IMediationRewardedAdapter;
import com.unity3d.mediation.mediationadapter.ad.rewarded.IMediationRewardedLoadListener;
import com.unity3d.mediation.mediationadapter.ad.rewarded.IMediationRewardedShowListener;
import com.unity3d.mediation.mediationadapter.errors.AdapterInitializationError;
import com.unity3d.mediation.mediationadapter.errors.AdapterLoadError;

public class RewardedAdapter implements IMediationRewardedAdapter {

    /**
     * Per adapter instance, yet backed by static configuration shared with the other AdColony
     * adapters.
     */
    private final IAdColonyAds adColonyAds = new AdColonyAds();

    @NonNull
    @Override
    public IMediationRewardedAd createAd(@NonNull Context context, @NonNull MediationAdapterConfiguration config) {
        // The wrapper and request data are built once at creation, so a load and a later show use
        // the same rewarded object and the same dialog settings.
        final IAdColonyRewardedAd rewardedAd = adColonyAds.createRewarded();
        final RewardedAdRequestData rewardedAdRequest = getRequestData(config);

        return new IMediationRewardedAd() {

            @Override
            public void load(@NonNull IMediationRewardedLoadListener listener) {
                // The rewarded request goes in where base RequestData is expected, so
                // configuration reads the app id and options from it.
                adColonyAds.ensureInitialization(context, rewardedAdRequest, new IMediationInitializationListener() {
                    @Override
                    public void onInitialized() {
                        String zoneId = rewardedAdRequest.getZoneId();
                        // Runs after configuration because it compares against the zone ids that
                        // configuration stored.
                        if (adColonyAds.isInvalidZoneId(zoneId)) {
                            listener.onFailed(AdapterLoadError.ADAPTER_PARAM_FAILURE, "AdColony experienced a load error: zoneId is null or invalid");
                            return;
                        }

                        // Unlike the interstitial path, the zone id is not passed separately; the
                        // wrapper receives the whole rewarded request.
                        rewardedAd.loadAd(rewardedAdRequest, listener);
                    }

                    @Override
                    public void onFailed(@NonNull AdapterInitializationError error, @NonNull String message) {
                        // Initialization failures surface as INITIALIZATION_ERROR, with the
                        // original error and message appended.
                        listener.onFailed(AdapterLoadError.INITIALIZATION_ERROR, "AdColony experienced a load error: "
                                + error + " : " + message);
                    }
                });
            }

            @Override
            public void show(@NonNull Context context, @NonNull IMediationRewardedShowListener listener) {
                // Show is handed to the wrapper; the Context argument is unused.
                rewardedAd.showAd(listener);
            }

            @NonNull
            @Override
            public String getAdSourceInstance() {
                return rewardedAdRequest.getZoneId();
            }
        };
    }

    @NonNull
    private RewardedAdRequestData getRequestData(@NonNull MediationAdapterConfiguration config) {
        // The two parameter keys differ in form ("confirmationDialogEnabled" against
        // "resultDialogEnabled"), and these exact strings are what the configuration must hold.
        @Nullable String confirmationDialogParam = config.getAdapterParameter("confirmationDialogEnabled");
        @Nullable String resultsDialogEnabledParam = config.getAdapterParameter("resultDialogEnabled");

        // A missing parameter means false; Boolean.parseBoolean accepts only "true" in any letter
        // case, so "TRUE" gives true while "yes" or "1" give false.
        boolean confirmationDialogEnabled = confirmationDialogParam != null ? Boolean.parseBoolean(confirmationDialogParam) : false;
        boolean resultsDialogEnabled = resultsDialogEnabledParam != null ? Boolean.parseBoolean(resultsDialogEnabledParam) : false;

        RequestData requestData = RequestData.create(config);
        // Wraps the base request built from the same config together with the two dialog flags.
        return new RewardedAdRequestData(requestData, confirmationDialogEnabled, resultsDialogEnabled);
    }

}
