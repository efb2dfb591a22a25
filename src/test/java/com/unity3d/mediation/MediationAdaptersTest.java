/*
 * Robolectric tests that drive the AdColony and Vungle adapter providers the way the mediation SDK
 * would. Configurations are built from key/value pairs, and each test asserts, through a
 * ListenerLog, that a call reported exactly one expected callback.
 */
package com.unity3d.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.unity3d.mediation.adcolonyadapter.AdColonyAdaptersProvider;
import com.unity3d.mediation.adcolonyadapter.adcolony.AdColonyAds;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.mediationadapter.MediationAdaptersProvider;
import com.unity3d.mediation.mediationadapter.ad.interstitial.IMediationInterstitialAd;
import com.unity3d.mediation.vungleadapter.VungleAdaptersProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MediationAdaptersTest {
    /**
     * JUnit creates a new instance for each test, so these providers are new each time.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final MediationAdaptersProvider adColony = new AdColonyAdaptersProvider();
    private final MediationAdaptersProvider vungle = new VungleAdaptersProvider();

    @Before
    public void resetAdColony() {
        // AdColony keeps its configured app ID from one initialize to the next (the second-app-ID
        // test relies on this), so each test starts from a reset.
        try {
            AdColonyAds.reset();
        } catch (RuntimeException expected) {
            // reset() clears AdColony's configuration, then throws to keep it out of production use
        }
    }

    /**
     * Arguments alternate key and value: config("appId", "app-1", "zoneId", "") gives
     * {appId=app-1, zoneId=""}. An odd count throws, and the consent map is always empty.
     */
    private static MediationAdapterConfiguration config(String... keyValues) {
        Map<String, String> parameters = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) parameters.put(keyValues[i], keyValues[i + 1]);
        return new MediationAdapterConfiguration(parameters, new HashMap<>());
    }

    /**
     * Passes only when the log holds exactly one event and it starts with the given text; on
     * failure the message shows the whole log or that event.
     */
    private static void assertOnly(String event, ListenerLog log) {
        assertEquals(log.events.toString(), 1, log.events.size());
        assertTrue(log.events.get(0), log.events.get(0).startsWith(event));
    }

    private ListenerLog initializeAdColony(String appId) {
        ListenerLog log = new ListenerLog();
        // Initialization declares zone-1 and zone-2; later loads use an empty zone and zone-3,
        // which is not among them.
        adColony.getInitializationAdapter().initialize(context, config("appId", appId, "allZoneIds", "zone-1,zone-2"), log);
        return log;
    }

    @Test
    public void adColonyZoneIdEmptyOrNotConfiguredFailsWithParamFailure() {
        assertOnly("onInitialized", initializeAdColony("app-1"));
        ListenerLog empty = new ListenerLog();
        adColony.getInterstitialAdAdapter().createAd(context, config("appId", "app-1", "zoneId", "")).load(empty);
        ListenerLog unknown = new ListenerLog();
        adColony.getRewardAdAdapter().createAd(context, config("appId", "app-1", "zoneId", "zone-3")).load(unknown);

        // An empty zone ID and a zone absent from the initialized list both fail with the same
        // parameter error.
        assertOnly("onFailed ADAPTER_PARAM_FAILURE", empty);
        assertOnly("onFailed ADAPTER_PARAM_FAILURE", unknown);
    }

    @Test
    public void adColonyConfiguredWithOneAppIdRefusesAnother() {
        assertOnly("onInitialized", initializeAdColony("app-1"));
        // After app-1 has been configured, initializing again with app-2 fails with this exact
        // message.
        assertOnly("onFailed ADAPTER_PARAM_FAILURE: AdColony's initialization failed. AdColony already configured with another appID",
                initializeAdColony("app-2"));
    }

    @Test
    public void loadsThroughTheStandInsReportNoFillAndShowsFindNoAd() {
        initializeAdColony("app-1");
        IMediationInterstitialAd interstitial =
                adColony.getInterstitialAdAdapter().createAd(context, config("appId", "app-1", "zoneId", "zone-1"));
        ListenerLog adColonyLoad = new ListenerLog();
        interstitial.load(adColonyLoad);
        ListenerLog adColonyShow = new ListenerLog();
        // This show follows a load that reported NO_FILL, and it fails with AD_NOT_LOADED.
        interstitial.show(context, adColonyShow);
        ListenerLog vungleRewarded = new ListenerLog();
        vungle.getRewardAdAdapter().createAd(context, config("appId", "app-v", "placementId", "p-1")).load(vungleRewarded);
        ListenerLog vungleBanner = new ListenerLog();
        vungle.getBannerAdAdapter().createAd(context, config("appId", "app-v", "placementId", "p-2")).load(vungleBanner);

        assertOnly("onFailed NO_FILL", adColonyLoad);
        assertOnly("onFailed AD_NOT_LOADED", adColonyShow);
        assertOnly("onFailed NO_FILL", vungleRewarded);
        assertOnly("onFailed NO_FILL", vungleBanner);
    }

    @Test
    public void adColonyLoadBeforeInitializationFailsWithParamFailure() {
        ListenerLog load = new ListenerLog();
        // This test has no initialize call, and the reset in @Before cleared any earlier one, so
        // the load fails even though the ad configuration itself names the zone.
        adColony.getInterstitialAdAdapter().createAd(context, config("appId", "app-1", "zoneId", "zone-1", "allZoneIds", "zone-1")).load(load);
        assertOnly("onFailed ADAPTER_PARAM_FAILURE", load);
    }
}
