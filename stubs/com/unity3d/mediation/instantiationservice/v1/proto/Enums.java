// Stand-in for the Unity Mediation SDK's internals (com.unity3d.mediation:mediation-sdk) that AdUtils and s2s name; not served.
package com.unity3d.mediation.instantiationservice.v1.proto;

public final class Enums {
    private Enums() {
    }

    public enum AdUnitFormat {
        REWARDED, INTERSTITIAL, BANNER, UNRECOGNIZED
    }

    /** In the order AdUtils.toAdNetwork reads by ordinal. */
    public enum AdNetworkName {
        ADMOB, FACEBOOK, UNITY, MOPUB, ADCOLONY, IRONSOURCE, APPLOVIN, VUNGLE, MINTEGRAL, SNAPCHAT, UNRECOGNIZED
    }
}
