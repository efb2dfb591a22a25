// Stand-in for the Unity Mediation SDK (com.unity3d.mediation:mediation-sdk), which loads the adapters; not served.
package com.unity3d.mediation.mediationadapter.errors;

public enum AdapterShowError {
    AD_NOT_LOADED, AD_NETWORK_ERROR
}
