// Stand-in for the Unity Mediation SDK (com.unity3d.mediation:mediation-sdk), which loads the adapters; not served.
package com.unity3d.mediation.mediationadapter.ad.banner;

import android.view.View;

public interface IMediationBannerAd {
    void load(IMediationBannerListener listener);

    void getView(OnBannerViewReadyListener listener);

    void destroy();

    interface OnBannerViewReadyListener {
        void onBannerViewReady(View view);

        void onFailedToGetBannerView();
    }
}
