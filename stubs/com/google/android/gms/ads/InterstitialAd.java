// Stand-in for the AdMob interstitial, an ad service that is not rebuilt here: no network; a load
// succeeds at once, and showing logs one line and uses the ad up.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId;
    private AdListener listener = new AdListener();
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
        listener.onAdLoaded();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            Log.i("AdMob", "interstitial shown: " + adUnitId);
        }
    }
}
