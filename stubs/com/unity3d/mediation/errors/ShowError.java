// Stand-in for Unity Mediation's show error (com.unity3d.mediation:mediation-sdk); see InterstitialAd.
package com.unity3d.mediation.errors;

public enum ShowError {
    AD_NOT_LOADED
}
