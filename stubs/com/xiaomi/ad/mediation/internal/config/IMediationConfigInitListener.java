package com.xiaomi.ad.mediation.internal.config;

/**
 * Stand-in for the Xiaomi ad SDK's init listener (the SDK is not served here).
 */
public interface IMediationConfigInitListener {
    void onSuccess();

    void onFailed(int errorCode);
}
