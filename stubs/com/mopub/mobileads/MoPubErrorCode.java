// Stand-in for the MoPub error codes (see MoPubInterstitial). The stand-in never fails a load.
package com.mopub.mobileads;

public enum MoPubErrorCode {
}
