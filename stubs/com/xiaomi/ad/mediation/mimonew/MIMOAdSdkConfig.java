package com.xiaomi.ad.mediation.mimonew;

/**
 * Stand-in for the Xiaomi ad SDK's init options (the SDK is not served here); it carries none.
 */
public class MIMOAdSdkConfig {

    public static class Builder {
        public MIMOAdSdkConfig build() {
            return new MIMOAdSdkConfig();
        }
    }
}
