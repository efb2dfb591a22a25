/*
 * Holds AdColony request settings read from the mediation configuration: app id, zone id, all zone
 * ids, the adm value, and GDPR and CCPA consent in AdColony's string form. Outside this package,
 * create is the way to build one, because the constructor is package-private. create splits the
 * comma-separated allZoneIds parameter and maps each privacy-law status to a consent string.
 */
package com.unity3d.mediation.adcolonyadapter.adcolony;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.mediationadapter.privacy.AdapterConsentStatus;
import com.unity3d.mediation.mediationadapter.privacy.AdapterDataPrivacyLaw;

import java.util.Map;

public class RequestData {

    private final String appId;
    private final String zoneId;
    private final String[] allZoneIds;
    private final String adm;
    private final String gdprConsent;
    private final String ccpaConsent;

    /**
     * Package-private, so RewardedAdRequestData can reuse it. allZoneIds must not be null, and
     * create passes an empty array when none are set.
     */
    RequestData(String appId, String zoneId, @NonNull String[] allZoneIds, String adm,
                String gdprConsent, String ccpaConsent) {
        this.appId = appId;
        this.zoneId = zoneId;
        this.allZoneIds = allZoneIds;
        this.adm = adm;
        this.gdprConsent = gdprConsent;
        this.ccpaConsent = ccpaConsent;
    }

    public String getAppId() {
        return appId;
    }

    public String getZoneId() {
        return zoneId;
    }

    @NonNull
    public String[] getAllZoneIds() {
        // Returns the stored array itself, so changes to it show up in this object and in any
        // subclass copy built from it.
        return allZoneIds;
    }

    public String getAdm() {
        return adm;
    }

    /** AdColony's GDPR consent string: "1" given, "0" denied, null unknown. */
    public String getGdprConsent() {
        return gdprConsent;
    }

    /** AdColony's CCPA consent string: "1" given, "0" denied, null unknown. */
    public String getCcpaConsent() {
        return ccpaConsent;
    }

    @NonNull
    public static RequestData create(@NonNull MediationAdapterConfiguration config) {
        // The map must not be null, but a law missing from it just yields null from get and thus a
        // null consent string.
        Map<AdapterDataPrivacyLaw, AdapterConsentStatus> privacyLawParameters = config.getPrivacyLawParameters();
        String allZoneIds = config.getAdapterParameter("allZoneIds");

        return new RequestData(config.getAdapterParameter("appId"),
                config.getAdapterParameter("zoneId"),
                allZoneIds == null || allZoneIds.isEmpty() ? new String[]{} : allZoneIds.split(","),
                config.getAdapterParameter("adm"),
                getConsentString(privacyLawParameters.get(AdapterDataPrivacyLaw.GDPR)),
                getConsentString(privacyLawParameters.get(AdapterDataPrivacyLaw.CCPA)));
    }

    @Nullable
    private static String getConsentString(@Nullable AdapterConsentStatus consentStatus) {
        // Needed because a switch on a null enum throws NullPointerException.
        if (consentStatus == null) {
            return null;
        }

        switch (consentStatus) {
            case GIVEN:
                return "1";
            case DENIED:
                return "0";
            // Any status other than GIVEN or DENIED counts as unknown.
            default:
                return null;
        }
    }
}
