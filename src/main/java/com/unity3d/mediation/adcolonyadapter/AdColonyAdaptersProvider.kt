/*
 * Registers the AdColony network with Unity mediation. The initialization, interstitial and
 * rewarded getters each build a new adapter on every call. The network and adapter version sit in
 * the companion so they can be read without an instance, and the instance properties forward to
 * them.
 */
package com.unity3d.mediation.adcolonyadapter

import com.unity3d.mediation.mediationadapter.AdNetwork
import com.unity3d.mediation.mediationadapter.IMediationInitializationAdapter
import com.unity3d.mediation.mediationadapter.MediationAdaptersProvider
import com.unity3d.mediation.mediationadapter.ad.banner.IMediationBannerAdapter
import com.unity3d.mediation.mediationadapter.ad.interstitial.IMediationInterstitialAdapter
import com.unity3d.mediation.mediationadapter.ad.rewarded.IMediationRewardedAdapter

/**
 * Internal, so the provider is visible only inside this module.
 */
internal class AdColonyAdaptersProvider : MediationAdaptersProvider() {

    companion object {

        /** [AdNetwork] of current provider */
        val adNetwork: AdNetwork = AdNetwork.ADCOLONY

        /**
         * Private to the companion; the overriding adapterVersion property below exposes it.
         */
        private const val adapterVersion = "1.0.1"

    }

    /** @inheritDoc */
    override val adNetwork: AdNetwork
        get() = Companion.adNetwork

    /** @inheritDoc */
    override fun getInitializationAdapter(): IMediationInitializationAdapter =
        AdColonyInitializationAdapter()

    /** @inheritDoc */
    override fun getInterstitialAdAdapter(): IMediationInterstitialAdapter =
        InterstitialAdapter()

    /** @inheritDoc */
    override fun getRewardAdAdapter(): IMediationRewardedAdapter =
        RewardedAdapter()

    /** Banners are not offered: the AdColony SDK here has no banner request. */
    override fun getBannerAdAdapter(): IMediationBannerAdapter =
        throw UnsupportedOperationException("AdColony banners are not available")

    /**
     * Reported as a fixed string rather than read from the SDK at run time.
     */
    override val adNetworkSdkVersion: String
        get() = "4.6.5"
    override val adapterVersion: String
        get() = Companion.adapterVersion

}
