// Stand-in for the Unity Mediation SDK (com.unity3d.mediation:mediation-sdk), which loads the adapters; not served.
package com.unity3d.mediation.mediationadapter.errors;

public enum AdapterLoadError {
    INITIALIZATION_ERROR, ADAPTER_PARAM_FAILURE, ADAPTER_AD_NETWORK_ERROR, NO_FILL, TOO_MANY_REQUESTS
}
