// Stand-in for the StartApp ad, an ad service that is not rebuilt here: no network; a load
// succeeds at once, and showing logs one line and uses the ad up.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class StartAppAd extends Ad {
    public enum AdMode {
        OFFERWALL,
        REWARDED_VIDEO
    }

    private AdMode loadedMode;

    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
    }

    public static void disableAutoInterstitial() {
    }

    public void loadAd(AdMode mode) {
        loadedMode = mode;
    }

    public boolean isReady() {
        return loadedMode != null;
    }

    public boolean showAd(AdDisplayListener listener) {
        if (loadedMode == null) {
            listener.adNotDisplayed(this);
            return false;
        }
        Log.i("StartApp", loadedMode + " shown: " + StartAppSDK.appId);
        loadedMode = null;
        listener.adDisplayed(this);
        return true;
    }

    public void close() {
        loadedMode = null;
    }
}
