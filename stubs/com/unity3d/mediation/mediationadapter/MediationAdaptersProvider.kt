// Stand-in for the Unity Mediation SDK (com.unity3d.mediation:mediation-sdk), which loads the adapters; not served.
package com.unity3d.mediation.mediationadapter

import com.unity3d.mediation.mediationadapter.ad.banner.IMediationBannerAdapter
import com.unity3d.mediation.mediationadapter.ad.interstitial.IMediationInterstitialAdapter
import com.unity3d.mediation.mediationadapter.ad.rewarded.IMediationRewardedAdapter

/** What each adapter bundle offers the SDK. */
abstract class MediationAdaptersProvider {
    abstract val adNetwork: AdNetwork
    abstract val adNetworkSdkVersion: String
    abstract val adapterVersion: String

    abstract fun getInitializationAdapter(): IMediationInitializationAdapter

    abstract fun getInterstitialAdAdapter(): IMediationInterstitialAdapter

    abstract fun getRewardAdAdapter(): IMediationRewardedAdapter

    abstract fun getBannerAdAdapter(): IMediationBannerAdapter
}
