/*
 * Implements IAdColonyBannerAd while declaring no members of its own.
 */
package com.unity3d.mediation.adcolonyadapter.adcolony;

public class AdColonyBannerAd implements IAdColonyBannerAd {
}
