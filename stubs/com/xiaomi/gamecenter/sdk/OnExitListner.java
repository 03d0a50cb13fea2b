package com.xiaomi.gamecenter.sdk;

/**
 * Stand-in for the Xiaomi game-center SDK's exit listener (the SDK is not served here).
 */
public interface OnExitListner {
    void onExit(int code);
}
