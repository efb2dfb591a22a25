// Stand-in for Unity Mediation's load error (com.unity3d.mediation:mediation-sdk); see InterstitialAd.
package com.unity3d.mediation.errors;

public enum LoadError {
    NO_FILL
}
