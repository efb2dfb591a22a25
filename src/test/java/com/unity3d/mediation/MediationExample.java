/*
 * One configuration, holding both networks' keys and a consent map, is reused for every call to
 * both providers. Each step gets its own ListenerLog and prints that step's events. Nothing is
 * asserted, so the run passes whatever the adapters report unless a call throws.
 */
package com.unity3d.mediation;

import android.content.Context;

import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.mediationadapter.MediationAdaptersProvider;
import com.unity3d.mediation.mediationadapter.ad.interstitial.IMediationInterstitialAd;
import com.unity3d.mediation.mediationadapter.ad.rewarded.IMediationRewardedAd;
import com.unity3d.mediation.mediationadapter.privacy.AdapterConsentStatus;
import com.unity3d.mediation.mediationadapter.privacy.AdapterDataPrivacyLaw;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/**
 * Plays the mediation SDK's part: creates each bundled provider by class name, initialises it, then loads and
 * shows an interstitial and a rewarded ad through its adapters, printing what the listeners are told.
 * Run: mvn -B test -Dtest=MediationExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class MediationExample {

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The same map carries appId, zoneId and allZoneIds, which the AdColony calls in the other
        // tests read, and placementId, which the Vungle calls read.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("appId", "app-example");
        parameters.put("zoneId", "zone-example");
        parameters.put("allZoneIds", "zone-example");
        parameters.put("placementId", "placement-example");
        // Consent is GDPR given and CCPA denied; the map is passed to both providers as is.
        Map<AdapterDataPrivacyLaw, AdapterConsentStatus> consent = new HashMap<>();
        consent.put(AdapterDataPrivacyLaw.GDPR, AdapterConsentStatus.GIVEN);
        consent.put(AdapterDataPrivacyLaw.CCPA, AdapterConsentStatus.DENIED);
        MediationAdapterConfiguration config = new MediationAdapterConfiguration(parameters, consent);

        for (String name : new String[]{"com.unity3d.mediation.adcolonyadapter.AdColonyAdaptersProvider",
                "com.unity3d.mediation.vungleadapter.VungleAdaptersProvider"}) {
            // Reflection needs a public no-argument constructor; a missing class or constructor
            // throws and fails the run.
            MediationAdaptersProvider provider =
                    (MediationAdaptersProvider) Class.forName(name).getDeclaredConstructor().newInstance();
            String network = provider.getAdNetwork() + " (SDK " + provider.getAdNetworkSdkVersion()
                    + ", adapter " + provider.getAdapterVersion() + ")";

            ListenerLog log = new ListenerLog();
            provider.getInitializationAdapter().initialize(context, config, log);
            System.out.println(network + " initialize: " + log.events);

            IMediationInterstitialAd interstitial = provider.getInterstitialAdAdapter().createAd(context, config);
            // A fresh log for each step keeps each printed list to that one call's events.
            log = new ListenerLog();
            interstitial.load(log);
            System.out.println(network + " interstitial load: " + log.events);
            log = new ListenerLog();
            // Show is called whatever the load reported.
            interstitial.show(context, log);
            System.out.println(network + " interstitial show: " + log.events);

            IMediationRewardedAd rewarded = provider.getRewardAdAdapter().createAd(context, config);
            log = new ListenerLog();
            rewarded.load(log);
            System.out.println(network + " rewarded load: " + log.events);
            log = new ListenerLog();
            rewarded.show(context, log);
            System.out.println(network + " rewarded show: " + log.events);
        }
    }
}
