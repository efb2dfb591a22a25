// Stand-in for the Unity Mediation SDK (com.unity3d.mediation:mediation-sdk), which loads the adapters; not served.
package com.unity3d.mediation.mediationadapter.ad.banner;

import com.unity3d.mediation.mediationadapter.errors.AdapterLoadError;

public interface IMediationBannerListener {
    void onLoaded();

    void onFailed(AdapterLoadError error, String message);

    void onImpression();

    void onClicked();
}
