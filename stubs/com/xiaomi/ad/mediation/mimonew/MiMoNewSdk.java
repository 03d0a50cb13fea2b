package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;

import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

/**
 * Stand-in for the Xiaomi ad SDK's entry point (the SDK is not served here). No ad server is
 * reached: init succeeds for a numeric app id and fails for any other, answering at once.
 */
public class MiMoNewSdk {
    public static final int ERROR_BAD_APP_ID = -1;

    public static void init(Context context, String appId, String appName, MIMOAdSdkConfig config,
                            IMediationConfigInitListener listener) {
        if (appId != null && appId.matches("[0-9]+"))
            listener.onSuccess();
        else
            listener.onFailed(ERROR_BAD_APP_ID);
    }
}
