/*
 * Static methods for the game side, all reaching the Android side through the application
 * singleton. Most wrap their work in a Runnable passed to the JNI adapter's runOnUiThread, so they
 * return at once and the ad or UI action happens later on the UI thread. getPackageName, getFlavor
 * and isRewardVideoLoaded run on the caller's thread instead. Every call that uses the adapter or
 * the ad manager needs CommonApp.onMainActivityCreated to have run first.
 */
package cn.selmeza.common;

import android.util.Log;

import org.json.JSONObject;

public class GameJni {
    protected final static String TAG = "game_jni";

    /**
     * Routes to CommonApp.exitGame, which calls the main activity's onBackPressed.
     */
    public static void exitGame() {
        CommonApp.getApp().getJniAdapter().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonApp.getApp().exitGame();
            }
        });
    }

    public static String getPackageName(){
        Log.i(TAG, " get packageName");
        return CommonApp.getApp().getApplicationInfo().packageName;
    }

    public static String getFlavor(){
        Log.i(TAG, " Flavor is XiaoMi");
        // A fixed value, not read from any build setting.
        return "XiaoMi";
    }

    public static void hideBanner() {
        CommonApp.getApp().getJniAdapter().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonApp.getApp().getAds().hideBanner();
            }
        });
    }

    public static void hideIconAds() {
        CommonApp.getApp().getJniAdapter().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "GameJni hideIconAds");
                CommonApp.getApp().getAds().hideIconAds();
            }
        });
    }

    public static void hideNativeExpress() {
        CommonApp.getApp().getJniAdapter().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonApp.getApp().getAds().hideNativeExpress();
            }
        });
    }

    /**
     * The JSON string is parsed on the UI thread; a malformed string is only logged, and the ads
     * are not set up.
     */
    public static void initAds(final String json) {
        Log.d(TAG,"GameJni initAds");
        CommonApp.getApp().getJniAdapter().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject data  = new JSONObject(json);
                    CommonApp.getApp().getAds().initAds(data);
                }
                catch (Exception e) {
                    Log.e(TAG, e.toString());
                }
            }
        });
    }

    /**
     * Runs directly on the caller's thread and returns nothing, so this method does not pass any
     * result back.
     */
    public static void isRewardVideoLoaded() {
        CommonApp.getApp().getAds().isRewardVideoLoaded();
    }

    public static void jumpMoreGame() {
        Log.i(TAG, "Jump More Game");
        CommonApp.getApp().getJniAdapter().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonApp.getApp().jumpMoreGame();
            }
        });
    }

    /**
     * title labels the chooser, text is the shared body, and the subject is always "Share".
     */
    public static void shareLink(final String title, final String text) {
        CommonApp.getApp().getJniAdapter().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonApp.getApp().shareLink(title, text);
            }

        });
    }

    public static void showBanner() {
        CommonApp.getApp().getJniAdapter().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonApp.getApp().getAds().showBanner();
            }
        });
    }

    public static void showIconAds() {
        CommonApp.getApp().getJniAdapter().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "GameJni showIconAds");
                CommonApp.getApp().getAds().showIconAds();
            }
        });
    }

    public static void showImageAd() {
        CommonApp.getApp().getJniAdapter().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonApp.getApp().getAds().showImageAd();
            }
        });
    }

    public static void showInterstitial() {
        CommonApp.getApp().getJniAdapter().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonApp.getApp().getAds().showInterstitial();
            }
        });
    }

    /**
     * atTop is final so that the Runnable can capture it and pass it on to the ad manager.
     */
    public static void showNativeExpress(final boolean atTop) {
        CommonApp.getApp().getJniAdapter().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonApp.getApp().getAds().showNativeExpress(atTop);
            }
        });
    }

    public static void showRewardVideo() {
        CommonApp.getApp().getJniAdapter().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonApp.getApp().getAds().showRewardVideo();
            }
        });
    }

    /**
     * The int is widened to long for CommonApp.vibrate and is taken as milliseconds.
     */
    public static void vibrate(final int time) {
        CommonApp.getApp().getJniAdapter().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonApp.getApp().vibrate(time);
            }

        });
    }
}
