/*
 * Extends RequestData with two rewarded-ad dialog switches, copying each base field from an
 * existing RequestData through its getters.
 */
package com.unity3d.mediation.adcolonyadapter.adcolony;

import androidx.annotation.NonNull;

public class RewardedAdRequestData extends RequestData {

    private final boolean confirmationDialogEnabled;
    private final boolean resultsDialogEnabled;

    public RewardedAdRequestData(@NonNull RequestData requestData, boolean confirmationDialogEnabled, boolean resultsDialogEnabled) {
        // The zone id array is passed on as is, so this object and the source share the same
        // array.
        super(requestData.getAppId(), requestData.getZoneId(), requestData.getAllZoneIds(), requestData.getAdm(),
                requestData.getGdprConsent(), requestData.getCcpaConsent());
        this.confirmationDialogEnabled = confirmationDialogEnabled;
        this.resultsDialogEnabled = resultsDialogEnabled;
    }

    public boolean isConfirmationDialogEnabled() {
        return confirmationDialogEnabled;
    }

    public boolean isResultsDialogEnabled() {
        return resultsDialogEnabled;
    }
}
