/*
 * Loads and shows Vungle banners for the mediation layer. load stores the listener and starts a
 * network load that reports through LoadListener. getView checks that the placement can play, then
 * creates the banner on the main thread and hands it to the ready listener. The stored listener
 * gets impressions and clicks from the play callback, and the last created view is kept so destroy
 * can release it.
 */
package com.unity3d.mediation.vungleadapter.vungle

import android.os.Handler
import android.os.Looper
import com.unity3d.mediation.mediationadapter.ad.banner.IMediationBannerAd.OnBannerViewReadyListener
import com.unity3d.mediation.mediationadapter.ad.banner.IMediationBannerListener
import com.vungle.warren.AdConfig.AdSize
import com.vungle.warren.BannerAdConfig
import com.vungle.warren.Banners
import com.vungle.warren.PlayAdCallback
import com.vungle.warren.VungleBanner
import com.vungle.warren.error.VungleException

internal class VungleBannerAd : IVungleBannerAd {

    /**
     * Set only by load; if getView runs first, impressions and clicks from the play callback are
     * dropped.
     */
    private var listener: IMediationBannerListener? =null
    private var vungleBannerView: VungleBanner? = null

    override fun load(placementId: String, adSize: AdSize, listener: IMediationBannerListener) {
        this.listener = listener
        val bannerAdConfig = BannerAdConfig()
        bannerAdConfig.adSize = adSize
        Banners.loadBanner(placementId,  bannerAdConfig, LoadListener(listener))
    }

    override fun getView(
        placementId: String,
        adSize: AdSize,
        bannerViewReadyListener: OnBannerViewReadyListener
    ) {

        // Checked before any main-thread work, so a placement not loaded for this size fails at
        // once.
        if (!Banners.canPlayAd(placementId, adSize)) {
            bannerViewReadyListener.onFailedToGetBannerView()
            return
        }


        val bannerAdConfig = BannerAdConfig()
        bannerAdConfig.adSize = adSize

        val playAdCallback: PlayAdCallback = object : PlayAdCallback {
            override fun onAdEnd(placementId: String?) {

            }

            override fun onAdEnd(placementId: String?, completed: Boolean, isCTAClicked: Boolean) {

            }

            override fun onAdStart(placementId: String?) {

            }

            override fun onAdViewed(placementId: String?) {
                listener?.onImpression()
            }

            override fun onAdClick(placementId: String?) {
                listener?.onClicked()
            }

            override fun onAdLeftApplication(placementId: String?) {

            }

            // Playback errors use the same failure callback as a view that could not be created.
            override fun onError(placementId: String?, exception: VungleException?) {
                bannerViewReadyListener.onFailedToGetBannerView()
            }

            override fun onAdRewarded(placementId: String?) {

            }

            override fun creativeId(creativeId: String?) {

            }

        }

        // The view is created on the main looper, so the ready or failed callback arrives after
        // getView has returned.
        Handler(Looper.getMainLooper()).post {
            val banner = Banners.getBanner(
                placementId,
                bannerAdConfig,
                playAdCallback
            )
            // Stored even when null, so destroy does nothing after a failed request.
            vungleBannerView = banner
            if (banner == null) {
                bannerViewReadyListener.onFailedToGetBannerView()
                return@post
            }
            bannerViewReadyListener.onBannerViewReady(banner)
        }


    }

    override fun destroy() {

        vungleBannerView?.let {
            // Destruction is posted to the main thread, where the view was created; the field
            // keeps its reference.
            Handler(Looper.getMainLooper()).post {
                it.destroyAd()
            }
        }

    }

}
