// Stand-in for the StartApp ad type (see StartAppAd).
package com.startapp.android.publish.adsCommon;

public class Ad {
}
