/*
 * Supplies the Vungle network's adapters to the mediation layer, building a fresh adapter instance
 * on every getter call, so nothing is shared between callers. The network and adapter version live
 * in the companion so they can be read without an instance, and the matching instance properties
 * just return those values.
 */
package com.unity3d.mediation.vungleadapter

import com.unity3d.mediation.mediationadapter.AdNetwork
import com.unity3d.mediation.mediationadapter.IMediationInitializationAdapter
import com.unity3d.mediation.mediationadapter.MediationAdaptersProvider
import com.unity3d.mediation.mediationadapter.ad.banner.IMediationBannerAdapter
import com.unity3d.mediation.mediationadapter.ad.interstitial.IMediationInterstitialAdapter
import com.unity3d.mediation.mediationadapter.ad.rewarded.IMediationRewardedAdapter

internal class VungleAdaptersProvider : MediationAdaptersProvider() {

    companion object {

        /** [AdNetwork] of current provider */
        val adNetwork: AdNetwork = AdNetwork.VUNGLE

        /**
         * Read by the instance property of the same name below, which is why that property needs
         * the Companion qualifier.
         */
        private const val adapterVersion = "1.0.1"

    }

    /** @inheritDoc */
    override val adNetwork: AdNetwork
        get() = Companion.adNetwork

    /** @inheritDoc */
    override fun getInitializationAdapter(): IMediationInitializationAdapter =
        VungleInitializationAdapter()

    /** @inheritDoc */
    override fun getInterstitialAdAdapter(): IMediationInterstitialAdapter =
        InterstitialAdapter()

    /** @inheritDoc */
    override fun getRewardAdAdapter(): IMediationRewardedAdapter =
        RewardedAdapter()

    /** @inheritDoc */

    override fun getBannerAdAdapter(): IMediationBannerAdapter =
        BannerAdapter()

    /**
     * Fixed string reported as the network SDK version; it is not queried from the SDK at runtime.
     */
    override val adNetworkSdkVersion: String
        get() = "6.12.0"
    override val adapterVersion: String
        get() = Companion.adapterVersion

}
