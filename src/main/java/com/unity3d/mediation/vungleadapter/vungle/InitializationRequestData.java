/*
 * Holds the values needed to initialize the Vungle SDK: the app id, GDPR and CCPA consent as
 * Vungle.Consent, a consent version string and the adm bid response. create fills these from a
 * MediationAdapterConfiguration. getConsentStatus turns each adapter consent status into an SDK
 * consent value, using null where no decision maps.
 */
package com.unity3d.mediation.vungleadapter.vungle;

import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.mediationadapter.privacy.AdapterConsentStatus;
import com.unity3d.mediation.mediationadapter.privacy.AdapterDataPrivacyLaw;
import com.vungle.warren.Vungle;

import java.util.Map;

public class InitializationRequestData {

    private final String appId;

    /**
     * Null means no GDPR consent value was derived; the same holds for ccpaConsent.
     */
    private final Vungle.Consent gdprConsent;

    private final String gdprConsentVersion;

    private final Vungle.Consent ccpaConsent;

    private final String adm;

    public InitializationRequestData(
            String appId,
            Vungle.Consent gdprConsent, String gdprConsentVersion,
            Vungle.Consent ccpaConsent,
            String adm) {

        this.appId = appId;
        this.gdprConsent = gdprConsent;
        this.gdprConsentVersion = gdprConsentVersion;
        this.ccpaConsent = ccpaConsent;
        this.adm = adm;
    }

    public String getAppId() {
        return appId;
    }

    public Vungle.Consent getGdprConsent() {
        return gdprConsent;
    }

    public String getGdprConsentVersion() {
        return gdprConsentVersion;
    }

    public Vungle.Consent getCcpaConsent() {
        return ccpaConsent;
    }

    public String getAdm() {
        return adm;
    }

    public static InitializationRequestData create(MediationAdapterConfiguration configuration) {
        Map<AdapterDataPrivacyLaw, AdapterConsentStatus> privacyLawParameters = configuration.getPrivacyLawParameters();

        String appId = configuration.getAdapterParameter("appId");

        // A law absent from the map makes get return null, which maps to null. For example, a map
        // holding only GDPR=GIVEN yields OPTED_IN for GDPR and null for CCPA.
        Vungle.Consent gdprConsent = getConsentStatus(privacyLawParameters.get(AdapterDataPrivacyLaw.GDPR));
        Vungle.Consent ccpaConsent = getConsentStatus(privacyLawParameters.get(AdapterDataPrivacyLaw.CCPA));

        String bidRequestResponse = configuration.getAdapterParameter("adm");

        // The consent version is a fixed string, not read from the configuration.
        return new InitializationRequestData(appId,
                gdprConsent, "1.0.0",
                ccpaConsent,
                bidRequestResponse);
    }

    /**
     * Only GIVEN and DENIED produce a consent value; null input and every other status give null.
     */
    private static Vungle.Consent getConsentStatus(AdapterConsentStatus adapterConsentStatus) {
        if (adapterConsentStatus == null) {
            return null;
        }

        switch (adapterConsentStatus) {
            case GIVEN:
                 return Vungle.Consent.OPTED_IN;
            case DENIED:
                return Vungle.Consent.OPTED_OUT;
            default:
                return null;
        }
    }

}
