// Stand-in for the Unity Mediation SDK (com.unity3d.mediation:mediation-sdk), which loads the adapters; not served.
package com.unity3d.mediation.mediationadapter;

import com.unity3d.mediation.mediationadapter.privacy.AdapterConsentStatus;
import com.unity3d.mediation.mediationadapter.privacy.AdapterDataPrivacyLaw;

import java.util.Map;

/** What the SDK hands an adapter: the ad unit's adapter parameters and the consent under each privacy law. */
public class MediationAdapterConfiguration {
    private final Map<String, String> adapterParameters;
    private final Map<AdapterDataPrivacyLaw, AdapterConsentStatus> privacyLawParameters;

    public MediationAdapterConfiguration(Map<String, String> adapterParameters,
                                         Map<AdapterDataPrivacyLaw, AdapterConsentStatus> privacyLawParameters) {
        this.adapterParameters = adapterParameters;
        this.privacyLawParameters = privacyLawParameters;
    }

    public String getAdapterParameter(String name) {
        return adapterParameters.get(name);
    }

    public Map<AdapterDataPrivacyLaw, AdapterConsentStatus> getPrivacyLawParameters() {
        return privacyLawParameters;
    }
}
