// Stand-in for the IronSource mediation SDK, an ad service that is not rebuilt here: no network; an
// interstitial load succeeds at once, rewarded video and the offerwall are available after init,
// and showing logs one line and uses the ad up.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.util.Log;

import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.OfferwallListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class IronSource {
    private static String appKey;
    private static InterstitialListener interstitialListener;
    private static boolean interstitialReady;
    private static boolean rewardedVideoAvailable;
    private static boolean offerwallAvailable;

    public static void init(Activity activity, String appKey) {
        IronSource.appKey = appKey;
        rewardedVideoAvailable = true;
        offerwallAvailable = true;
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    /**
     * Unlike the real SDK's network load, this calls onInterstitialAdReady at once, only after
     * init, and never reports a failure.
     */
    public static void loadInterstitial() {
        interstitialReady = appKey != null;
        if (interstitialReady && interstitialListener != null) {
            interstitialListener.onInterstitialAdReady();
        }
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static void showInterstitial(String placementName) {
        if (interstitialReady) {
            interstitialReady = false;
            Log.i("IronSource", "interstitial shown: " + placementName + " of " + appKey);
        }
    }

    /**
     * The listener is ignored, so no rewarded video callback, reward included, ever fires, unlike
     * the real SDK.
     */
    public static void setRewardedVideoListener(RewardedVideoListener listener) {
    }

    public static boolean isRewardedVideoAvailable() {
        return rewardedVideoAvailable;
    }

    public static void showRewardedVideo(String placementName) {
        if (rewardedVideoAvailable) {
            rewardedVideoAvailable = false;
            Log.i("IronSource", "rewarded video shown: " + placementName + " of " + appKey);
        }
    }

    public static void setOfferwallListener(OfferwallListener listener) {
    }

    public static boolean isOfferwallAvailable() {
        return offerwallAvailable;
    }

    public static void showOfferwall(String placementName) {
        if (offerwallAvailable) {
            offerwallAvailable = false;
            Log.i("IronSource", "offerwall shown: " + placementName + " of " + appKey);
        }
    }
}
