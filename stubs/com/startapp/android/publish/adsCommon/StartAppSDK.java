// Stand-in for the StartApp SDK, an ad service that is not rebuilt here: it keeps the app id and
// nothing else.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
    static String appId;

    public static void init(Context context, String appId, boolean returnAds) {
        StartAppSDK.appId = appId;
    }

    public static void setUserConsent(Context context, String consentType, long timestamp,
                                      boolean enabled) {
    }
}
