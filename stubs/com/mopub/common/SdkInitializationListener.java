// Stand-in for the MoPub SDK (see MoPub).
package com.mopub.common;

public interface SdkInitializationListener {
    void onInitializationFinished();
}
