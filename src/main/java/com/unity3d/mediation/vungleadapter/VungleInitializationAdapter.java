/*
 * Initializes the Vungle SDK for mediation. It builds InitializationRequestData from the
 * configuration and passes it, with the caller's listener, to the static VungleAds instance that
 * BannerAdapter also uses.
 */
package com.unity3d.mediation.vungleadapter;

import android.content.Context;

import com.unity3d.mediation.mediationadapter.IMediationInitializationAdapter;
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.vungleadapter.vungle.IVungleAds;
import com.unity3d.mediation.vungleadapter.vungle.InitializationRequestData;
import com.unity3d.mediation.vungleadapter.vungle.VungleAds;

public class VungleInitializationAdapter implements IMediationInitializationAdapter {

    /**
     * The same static instance as BannerAdapter, so that adapter sees initialization started here
     * through isSdkInitialized.
     */
    private final IVungleAds vungleAds = VungleAds.vungleAds;

    @Override
    public void initialize(Context context, MediationAdapterConfiguration configuration, IMediationInitializationListener listener) {
        vungleAds.initialize(context, InitializationRequestData.create(configuration), listener);
    }

}
