// Stand-in for the Unity Mediation SDK (com.unity3d.mediation:mediation-sdk), which loads the adapters; not served.
package com.unity3d.mediation.mediationadapter;

import android.content.Context;

public interface IMediationInitializationAdapter {
    void initialize(Context context, MediationAdapterConfiguration configuration, IMediationInitializationListener listener);
}
