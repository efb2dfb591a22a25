// Stand-in for the Vungle SDK 6 (com.vungle:publisher-sdk-android), an ad service that never fills here; not served.
package com.vungle.warren;

public class AdConfig {
    public enum AdSize {
        VUNGLE_MREC, BANNER, BANNER_SHORT, BANNER_LEADERBOARD
    }
}
