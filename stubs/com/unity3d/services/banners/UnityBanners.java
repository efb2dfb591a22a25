// Stand-in for Unity Ads' legacy banners (com.unity3d.ads:unity-ads), an ad service that never fills here:
// every load answers the listener's onUnityBannerError, so no banner is ever shown.
package com.unity3d.services.banners;

import android.app.Activity;

import com.unity3d.services.banners.view.BannerPosition;

public final class UnityBanners {
    private static IUnityBannerListener listener;

    private UnityBanners() {
    }

    public static void setBannerListener(IUnityBannerListener bannerListener) {
        listener = bannerListener;
    }

    /** Where a shown banner goes; none is ever shown here. */
    public static void setBannerPosition(BannerPosition bannerPosition) {
    }

    public static void loadBanner(Activity activity, String placementId) {
        if (listener != null) listener.onUnityBannerError("No fill for placement " + placementId);
    }

    /** Removes the shown banner; none is ever shown here. */
    public static void destroy() {
    }
}
