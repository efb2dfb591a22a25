// Stand-in for the Unity Mediation SDK (com.unity3d.mediation:mediation-sdk), which loads the adapters; not served.
package com.unity3d.mediation.mediationadapter;

public class AdapterSummary {
    private final String adNetworkSdkVersion;
    private final String adapterSdkVersion;

    public AdapterSummary(String adNetworkSdkVersion, String adapterSdkVersion) {
        this.adNetworkSdkVersion = adNetworkSdkVersion;
        this.adapterSdkVersion = adapterSdkVersion;
    }

    public String getAdNetworkSDKVersion() {
        return adNetworkSdkVersion;
    }

    public String getAdapterSDKVersion() {
        return adapterSdkVersion;
    }
}
