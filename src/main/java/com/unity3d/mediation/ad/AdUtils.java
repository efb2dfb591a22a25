/*
 * Small static helpers for the mediation ad layer: protobuf timestamps from wall-clock time,
 * elapsed-time readings from the monotonic clock, mappings between enums, and adapter version
 * lookups. Enum mapping works on ordinals, so it depends on the declaration order of the source
 * enums. The version lookups pass through toAdNetwork before asking the adapters manager for its
 * summary.
 */
package com.unity3d.mediation.ad;

import android.os.SystemClock;

import com.google.protobuf.Timestamp;
import com.unity3d.mediation.ServiceDependency;
import com.unity3d.mediation.ServiceHostUrlManager;
import com.unity3d.mediation.deviceinfo.DeviceInfoHandler;
import com.unity3d.mediation.instantiationservice.DefaultInstantiationService;
import com.unity3d.mediation.instantiationservice.InstantiationService;
import com.unity3d.mediation.instantiationservice.NoOpInstantiationService;
import com.unity3d.mediation.instantiationservice.SessionManager;
import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.mediationadapter.AdapterSummary;
import com.unity3d.mediation.mediationadapter.MediationAdaptersManager;
import com.unity3d.mediation.tracking.EventProducer;
import com.unity3d.mediation.tracking.HttpClient;
import com.unity3d.mediation.tracking.v2.proto.AdFormat;
import com.unity3d.mediation.utilities.UuidLoader;

public final class AdUtils {
    /**
     * Splits epoch milliseconds into whole seconds and a nanosecond remainder, e.g.
     * 1,700,000,001,234 ms gives seconds 1,700,000,001 and nanos 234,000,000.
     */
    public static Timestamp getCurrentTimestamp() {
        long millis = System.currentTimeMillis();
        return Timestamp.newBuilder().setSeconds(millis / 1000).setNanos((int) ((millis % 1000) * 1000000)).build();
    }

    public static InstantiationService createInstantiationService(
            ServiceHostUrlManager serviceHostUrlManager,
            HttpClient httpClient,
            SessionManager sessionManager,
            EventProducer eventProducer,
            boolean noOpService,
            UuidLoader uuidLoader,
            DeviceInfoHandler deviceInfoHandler
    ) {
        // The no-op flag wins over all other arguments, and those arguments are then unused;
        // otherwise each call builds a new default service with its own ServiceDependency.
        return noOpService ? new NoOpInstantiationService() : new DefaultInstantiationService(serviceHostUrlManager, httpClient, sessionManager, eventProducer, uuidLoader, deviceInfoHandler, new ServiceDependency());
    }

    public static Enums.AdUnitFormat toAdUnitFormat(AdFormat adUnitFormat) {
        // mapped by the ordinal of the tracking format
        switch (adUnitFormat.ordinal()) {
            // Only ordinals 1 to 3 map to a known format; ordinal 0 and any ordinal past 3 fall
            // through to UNRECOGNIZED, and reordering AdFormat's constants would silently change
            // this mapping.
            case 1:
                return Enums.AdUnitFormat.REWARDED;
            case 2:
                return Enums.AdUnitFormat.INTERSTITIAL;
            case 3:
                return Enums.AdUnitFormat.BANNER;
        }
        return Enums.AdUnitFormat.UNRECOGNIZED;
    }

    public static long getElapsedRealtime() {
        // Milliseconds since boot on a monotonic clock, so intervals are unaffected by changes to
        // the wall clock.
        return SystemClock.elapsedRealtime();
    }

    public static long elapsedSince(long since) {
        // A start of 0 is treated as never started and yields 0 rather than the whole uptime; any
        // other value must come from getElapsedRealtime for the difference to mean anything.
        return since == 0 ? 0 : getElapsedRealtime() - since;
    }

    public static AdNetwork toAdNetwork(Enums.AdNetworkName adNetworkName) {
        // Checked first because calling ordinal() on null would throw.
        if (adNetworkName == null) {
            return AdNetwork.UNKNOWN;
        }

        // mapped by the ordinal of the network name
        switch (adNetworkName.ordinal()) {
            case 0:
                return AdNetwork.ADMOB;
            case 1:
                return AdNetwork.FACEBOOK;
            case 2:
                return AdNetwork.UNITY;
            case 3:
                return AdNetwork.MOPUB;
            case 4:
                return AdNetwork.ADCOLONY;
            case 5:
                return AdNetwork.IRONSOURCE;
            case 6:
                return AdNetwork.APPLOVIN;
            case 7:
                return AdNetwork.VUNGLE;
            case 8:
                return AdNetwork.MINTEGRAL;
            case 9:
                return AdNetwork.SNAPCHAT;
            // Ordinals 10 and above have no matching network and become UNKNOWN.
            default:
                return AdNetwork.UNKNOWN;
        }
    }

    public static String getAdNetworkSdkVersion(Enums.AdNetworkName adNetworkName) {
        // A null or unmapped name becomes UNKNOWN before the lookup, and whatever summary the
        // manager holds for that network, or "N/A" when it has none, is what the caller gets.
        AdapterSummary adapterSummary = MediationAdaptersManager.INSTANCE.getInfoForAdNetwork(toAdNetwork(adNetworkName));
        return adapterSummary == null ? "N/A" : adapterSummary.getAdNetworkSDKVersion();
    }

    public static String getAdapterSdkVersion(Enums.AdNetworkName adNetworkName) {
        AdapterSummary adapterSummary = MediationAdaptersManager.INSTANCE.getInfoForAdNetwork(toAdNetwork(adNetworkName));
        return adapterSummary == null ? "N/A" : adapterSummary.getAdapterSDKVersion();
    }

}
