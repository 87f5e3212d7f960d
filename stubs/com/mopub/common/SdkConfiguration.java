// Stand-in for the MoPub SDK configuration (see MoPub).
package com.mopub.common;

public class SdkConfiguration {
    SdkConfiguration() {
    }

    public static class Builder {
        public Builder(String adUnitId) {
        }

        public SdkConfiguration build() {
            return new SdkConfiguration();
        }
    }
}
