/*
 * Initializes AdColony for the mediation layer. It turns the adapter configuration into
 * RequestData and passes it, with the caller's listener, to this adapter's own AdColonyAds object,
 * which reports the outcome.
 */
package com.unity3d.mediation.adcolonyadapter;

import android.content.Context;

import com.unity3d.mediation.adcolonyadapter.adcolony.AdColonyAds;
import com.unity3d.mediation.adcolonyadapter.adcolony.IAdColonyAds;
import com.unity3d.mediation.adcolonyadapter.adcolony.RequestData;
import com.unity3d.mediation.mediationadapter.IMediationInitializationAdapter;
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;

public class AdColonyInitializationAdapter implements IMediationInitializationAdapter {
    /**
     * Each adapter instance creates its own AdColonyAds, held through the interface type.
     */
    private final IAdColonyAds adColonyAds = new AdColonyAds();

    @Override
    public void initialize(Context context, MediationAdapterConfiguration config, IMediationInitializationListener listener) {
        adColonyAds.initialize(context, RequestData.create(config), listener);
    }
}
