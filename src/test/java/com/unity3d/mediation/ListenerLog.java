/*
 * Test listener for every adapter callback type: each call is appended to events as one string, in
 * the order received, so a test can assert exactly what an adapter reported.
 */
package com.unity3d.mediation;

import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;
import com.unity3d.mediation.mediationadapter.ad.banner.IMediationBannerListener;
import com.unity3d.mediation.mediationadapter.ad.interstitial.IMediationInterstitialLoadListener;
import com.unity3d.mediation.mediationadapter.ad.interstitial.IMediationInterstitialShowListener;
import com.unity3d.mediation.mediationadapter.ad.rewarded.IMediationRewardedLoadListener;
import com.unity3d.mediation.mediationadapter.ad.rewarded.IMediationRewardedShowListener;
import com.unity3d.mediation.mediationadapter.errors.AdapterInitializationError;
import com.unity3d.mediation.mediationadapter.errors.AdapterLoadError;
import com.unity3d.mediation.mediationadapter.errors.AdapterShowError;

import java.util.ArrayList;
import java.util.List;

/** Listens to an adapter as the mediation SDK does and keeps what it is told, e.g. "onFailed NO_FILL: ...". */
public class ListenerLog implements IMediationInitializationListener, IMediationBannerListener,
        IMediationInterstitialLoadListener, IMediationInterstitialShowListener,
        IMediationRewardedLoadListener, IMediationRewardedShowListener {
    /**
     * Events are only ever added, never cleared, so each call under test needs a fresh log.
     */
    public final List<String> events = new ArrayList<>();

    public void onInitialized() { events.add("onInitialized"); }

    public void onLoaded() { events.add("onLoaded"); }

    public void onShown() { events.add("onShown"); }

    public void onImpression() { events.add("onImpression"); }

    public void onClicked() { events.add("onClicked"); }

    public void onClosed() { events.add("onClosed"); }

    /**
     * The reward is logged as amount, then type.
     */
    public void onUserRewarded(IReward reward) { events.add("onUserRewarded " + reward.getAmount() + " " + reward.getType()); }

    /**
     * All three onFailed overloads log the same way: the error's string form (e.g. NO_FILL), a
     * colon, then the message, which is the prefix assertOnly matches.
     */
    public void onFailed(AdapterInitializationError error, String message) { events.add("onFailed " + error + ": " + message); }

    public void onFailed(AdapterLoadError error, String message) { events.add("onFailed " + error + ": " + message); }

    public void onFailed(AdapterShowError error, String message) { events.add("onFailed " + error + ": " + message); }
}
