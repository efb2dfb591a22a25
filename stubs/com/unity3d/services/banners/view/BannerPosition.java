// Stand-in for Unity Ads' banner position (com.unity3d.ads:unity-ads); see UnityBanners.
package com.unity3d.services.banners.view;

public enum BannerPosition {
    BOTTOM_CENTER
}
