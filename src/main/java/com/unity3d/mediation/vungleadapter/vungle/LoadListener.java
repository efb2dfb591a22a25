/*
 * Wraps one mediation banner listener, fixed at construction, and forwards each Vungle load
 * callback to it. Both callbacks ignore the placement id.
 */
package com.unity3d.mediation.vungleadapter.vungle;

import com.unity3d.mediation.mediationadapter.ad.banner.IMediationBannerListener;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.error.VungleException;

/** Passes a banner load's result on to the mediation listener. */
class LoadListener implements LoadAdCallback {

    private final IMediationBannerListener listener;

    LoadListener(IMediationBannerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdLoad(String placementId) {
        listener.onLoaded();
    }

    @Override
    public void onError(String placementId, VungleException exception) {
        // VungleErrorCode turns the exception into the mediation error code and its message.
        listener.onFailed(VungleErrorCode.parseLoadError(exception), VungleErrorCode.getErrorMessage(exception));
    }

}
