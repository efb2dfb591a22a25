/*
 * Sets out a Vungle banner wrapper: load and getView each take a placement id and size, and
 * destroy releases the banner. BannerAdapter passes the same placement and BANNER size to both
 * calls.
 */
package com.unity3d.mediation.vungleadapter.vungle;

import com.unity3d.mediation.mediationadapter.ad.banner.IMediationBannerAd.OnBannerViewReadyListener;
import com.unity3d.mediation.mediationadapter.ad.banner.IMediationBannerListener;
import com.vungle.warren.AdConfig.AdSize;

public interface IVungleBannerAd {

    void load(String placementId, AdSize adSize, IMediationBannerListener listener);

    void getView(String placementId, AdSize adSize, OnBannerViewReadyListener bannerViewReadyListener);

    void destroy();

}
