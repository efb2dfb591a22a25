/*
 * Builds AdColony app options from a request's consent data and passes configuration straight
 * through to the static AdColony SDK entry point.
 */
package com.unity3d.mediation.adcolonyadapter.adcolony;

import android.app.Application;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAppOptions;

public class AdColonyConfigurator {

    /**
     * Returns whatever boolean AdColony.configure reports, adding no checks of its own on the
     * arguments.
     */
    public static boolean configure(Application application,
                                    AdColonyAppOptions adColonyAppOptions,
                                    String appId,
                                    String[] allZoneIds) {
        return AdColony.configure(application,
                adColonyAppOptions,
                appId,
                allZoneIds);
    }

    public static AdColonyAppOptions setupOptions(RequestData data) {
        AdColonyAppOptions options = new AdColonyAppOptions();
        options.setKeepScreenOn(true);

        // A framework is flagged as required only when its consent string is non-null, and an
        // empty string still counts as present and is passed on. data itself must not be null,
        // since it is read without a check.
        if (data.getGdprConsent() != null) {
            options.setPrivacyFrameworkRequired(AdColonyAppOptions.GDPR, true);
            options.setPrivacyConsentString(AdColonyAppOptions.GDPR, data.getGdprConsent());
        }

        if (data.getCcpaConsent() != null) {
            options.setPrivacyFrameworkRequired(AdColonyAppOptions.CCPA, true);
            options.setPrivacyConsentString(AdColonyAppOptions.CCPA, data.getCcpaConsent());
        }

        return options;
    }
}
