// Stand-in for the AdColony SDK (com.adcolony:sdk), an ad service that never fills here; not served.
package com.adcolony.sdk;

/** Options tune the ads shown; none is ever shown here, so they are not kept. */
public class AdColonyAppOptions {
    public static final String GDPR = "GDPR";
    public static final String CCPA = "CCPA";

    public AdColonyAppOptions setKeepScreenOn(boolean keepScreenOn) {
        return this;
    }

    public AdColonyAppOptions setPrivacyFrameworkRequired(String framework, boolean required) {
        return this;
    }

    public AdColonyAppOptions setPrivacyConsentString(String framework, String consentString) {
        return this;
    }
}
