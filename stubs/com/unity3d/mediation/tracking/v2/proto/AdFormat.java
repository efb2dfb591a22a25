// Stand-in for the Unity Mediation SDK's internals (com.unity3d.mediation:mediation-sdk) that AdUtils and s2s name; not served.
package com.unity3d.mediation.tracking.v2.proto;

/** In the order AdUtils.toAdUnitFormat reads by ordinal. */
public enum AdFormat {
    UNSPECIFIED, REWARDED, INTERSTITIAL, BANNER, UNRECOGNIZED
}
