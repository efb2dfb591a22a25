// Stand-in for the Vungle SDK 6 (com.vungle:publisher-sdk-android), an ad service that never fills here; not served.
package com.vungle.warren;

import android.content.Context;

import com.vungle.warren.error.VungleException;

/** Initialising succeeds; every load answers onError with NO_SERVE, and no ad can be played. */
public final class Vungle {
    private static boolean initialized;

    private Vungle() {
    }

    public enum Consent {
        OPTED_IN, OPTED_OUT
    }

    public static void init(String appId, Context context, InitCallback callback) {
        initialized = true;
        callback.onSuccess();
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /** Consent governs the ads served; none is served here. */
    public static void updateConsentStatus(Consent status, String consentMessageVersion) {
    }

    public static void updateCCPAStatus(Consent status) {
    }

    public static void loadAd(String id, LoadAdCallback callback) {
        loadAd(id, null, null, callback);
    }

    public static void loadAd(String id, String markup, AdConfig settings, LoadAdCallback callback) {
        callback.onError(id, new VungleException(initialized ? VungleException.NO_SERVE : VungleException.VUNGLE_NOT_INTIALIZED));
    }

    public static boolean canPlayAd(String id) {
        return false;
    }

    public static boolean canPlayAd(String id, String markup) {
        return false;
    }

    public static void playAd(String id, AdConfig settings, PlayAdCallback callback) {
        playAd(id, null, settings, callback);
    }

    public static void playAd(String id, String markup, AdConfig settings, PlayAdCallback callback) {
        callback.onError(id, new VungleException(VungleException.NO_SERVE));
    }
}
