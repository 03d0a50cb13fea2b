package com.xiaomi.gamecenter.sdk;

/**
 * Stand-in for the Xiaomi game-center SDK's sign-in listener (the SDK is not served here).
 */
public interface OnLoginProcessListener {
    void finishLoginProcess(int code);
}
