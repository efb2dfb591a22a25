// Stand-in for the AdColony SDK (com.adcolony:sdk), an ad service that never fills here; not served.
package com.adcolony.sdk;

import android.app.Application;

/** Configuring succeeds; every interstitial request answers onRequestNotFilled. */
public class AdColony {
    public static boolean configure(Application application, AdColonyAppOptions options, String appId, String... zoneIds) {
        return true;
    }

    public static boolean setAppOptions(AdColonyAppOptions options) {
        return true;
    }

    /** Rewards follow a watched ad; none is ever shown here. */
    public static boolean setRewardListener(AdColonyRewardListener listener) {
        return true;
    }

    public static boolean requestInterstitial(String zoneId, AdColonyInterstitialListener listener, AdColonyAdOptions options) {
        listener.onRequestNotFilled(new AdColonyZone(zoneId));
        return true;
    }
}
