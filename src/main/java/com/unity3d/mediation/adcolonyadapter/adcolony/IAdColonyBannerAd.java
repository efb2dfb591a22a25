/*
 * Marker type for an AdColony banner wrapper; it declares no methods.
 */
package com.unity3d.mediation.adcolonyadapter.adcolony;

public interface IAdColonyBannerAd {
}
