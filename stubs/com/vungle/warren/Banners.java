// Stand-in for the Vungle SDK 6 (com.vungle:publisher-sdk-android), an ad service that never fills here; not served.
package com.vungle.warren;

/** Every banner load answers onError with NO_SERVE, so there is never a banner to play. */
public final class Banners {
    private Banners() {
    }

    public static void loadBanner(String id, BannerAdConfig config, LoadAdCallback callback) {
        Vungle.loadAd(id, callback);
    }

    public static boolean canPlayAd(String id, AdConfig.AdSize adSize) {
        // Always false, unlike Vungle's cached-banner check.
        return false;
    }

    public static VungleBanner getBanner(String id, BannerAdConfig config, PlayAdCallback callback) {
        return null;
    }
}
