/*
 * Checks AdUtils's static mappings: tracking AdFormat values to ad unit formats, network names to
 * AdNetwork values, and the bundled SDK and adapter version strings it reports for a network.
 */
package com.unity3d.mediation.ad;

import static org.junit.Assert.assertEquals;

import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.tracking.v2.proto.AdFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdUtilsTest {

    @Test
    public void mapsTrackingFormatsToAdUnitFormats() {
        assertEquals(Enums.AdUnitFormat.REWARDED, AdUtils.toAdUnitFormat(AdFormat.REWARDED));
        assertEquals(Enums.AdUnitFormat.INTERSTITIAL, AdUtils.toAdUnitFormat(AdFormat.INTERSTITIAL));
        assertEquals(Enums.AdUnitFormat.BANNER, AdUtils.toAdUnitFormat(AdFormat.BANNER));
        // UNSPECIFIED has no matching ad unit format and maps to UNRECOGNIZED.
        assertEquals(Enums.AdUnitFormat.UNRECOGNIZED, AdUtils.toAdUnitFormat(AdFormat.UNSPECIFIED));
    }

    @Test
    public void mapsNetworkNamesAndReadsBundledAdapterVersions() {
        assertEquals(AdNetwork.ADCOLONY, AdUtils.toAdNetwork(Enums.AdNetworkName.ADCOLONY));
        assertEquals(AdNetwork.VUNGLE, AdUtils.toAdNetwork(Enums.AdNetworkName.VUNGLE));
        assertEquals(AdNetwork.UNKNOWN, AdUtils.toAdNetwork(Enums.AdNetworkName.UNRECOGNIZED));
        // A null name gives UNKNOWN, the same as UNRECOGNIZED.
        assertEquals(AdNetwork.UNKNOWN, AdUtils.toAdNetwork(null));
        assertEquals("6.12.0", AdUtils.getAdNetworkSdkVersion(Enums.AdNetworkName.VUNGLE));
        assertEquals("1.0.1", AdUtils.getAdapterSdkVersion(Enums.AdNetworkName.ADCOLONY));
        // ADMOB has no bundled version and reports "N/A".
        assertEquals("N/A", AdUtils.getAdNetworkSdkVersion(Enums.AdNetworkName.ADMOB));
    }
}
