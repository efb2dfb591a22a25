// Stand-in for the Unity Mediation SDK (com.unity3d.mediation:mediation-sdk), which loads the adapters; not served.
package com.unity3d.mediation.mediationadapter;

import android.util.Log;

/** Finds the bundled adapters by their providers' class names, as the SDK does, and reports their versions. */
public final class MediationAdaptersManager {
    public static final MediationAdaptersManager INSTANCE = new MediationAdaptersManager();
    private static final String[] PROVIDERS = {
            "com.unity3d.mediation.adcolonyadapter.AdColonyAdaptersProvider",
            "com.unity3d.mediation.vungleadapter.VungleAdaptersProvider"};

    private MediationAdaptersManager() {
    }

    public AdapterSummary getInfoForAdNetwork(AdNetwork adNetwork) {
        for (String name : PROVIDERS) {
            try {
                MediationAdaptersProvider provider =
                        (MediationAdaptersProvider) Class.forName(name).getDeclaredConstructor().newInstance();
                if (provider.getAdNetwork() == adNetwork) {
                    return new AdapterSummary(provider.getAdNetworkSdkVersion(), provider.getAdapterVersion());
                }
            } catch (ReflectiveOperationException e) {
                // this adapter is not bundled
            }
        }
        return null;
    }

    public void logAdapterInfo(AdNetwork adNetwork) {
        AdapterSummary summary = getInfoForAdNetwork(adNetwork);
        Log.i("UnityMediation", summary == null ? adNetwork + ": no adapter" : adNetwork + " SDK "
                + summary.getAdNetworkSDKVersion() + ", adapter " + summary.getAdapterSDKVersion());
    }
}
