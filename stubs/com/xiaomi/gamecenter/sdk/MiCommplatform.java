package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Stand-in for the Xiaomi game-center SDK (not served here). The exit asks in a plain dialog:
 * Exit answers EXIT_CONFIRM, Cancel answers EXIT_CANCEL. No account service is reached: sign-in
 * answers LOGIN_SUCCESS at once.
 */
public class MiCommplatform {
    public static final int EXIT_CONFIRM = 10001;
    public static final int EXIT_CANCEL = 10002;
    public static final int LOGIN_SUCCESS = 0;

    private static final MiCommplatform sInstance = new MiCommplatform();

    public static MiCommplatform getInstance() {
        return sInstance;
    }

    public void miAppExit(Activity activity, final OnExitListner listener) {
        new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onExit(EXIT_CONFIRM);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onExit(EXIT_CANCEL);
                    }
                })
                .show();
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        listener.finishLoginProcess(LOGIN_SUCCESS);
    }
}
