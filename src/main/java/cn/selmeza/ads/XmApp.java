/*
 * Ties the MiMo ad SDK and the game-center exit dialog into the shared application class. Android
 * calls onCreate first, which only logs; once the main activity exists, onMainActivityCreated lets
 * the base class store the activity and create mAds, then starts ad SDK setup. The SDK's success
 * callback re-runs ad setup on the UI thread, and its failure callback calls mAds.login().
 */
package cn.selmeza.ads;

import android.app.Activity;
import android.util.Log;

import cn.selmeza.common.CommonApp;
import cn.selmeza.common.CommonExitInterface;
import cn.selmeza.common.CommonJniAdapter;
import cn.selmeza.flavors.R;

import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;

/**
 * 小米广告接入类
 */

public class XmApp extends CommonApp {

    /**
     * Set to true only in the SDK success callback and never cleared; being static, it is shared
     * by every instance.
     */
    public static boolean mAdsSdkInitSuccess;

    public void adsSdkInit(){
        Log.i(TAG, "开始米盟Sdk初始化...");

        String aid = mMainActivity.getString(R.string.app_id);
        String appName = mMainActivity.getString(R.string.app_name);
        // Removes every "mi_" from the app_id resource, so "mi_123" is passed to the SDK as "123".
        aid = aid.replace("mi_", "");

        MiMoNewSdk.init(getApplicationContext(), aid, appName, new MIMOAdSdkConfig.Builder().build(), new IMediationConfigInitListener() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "广告初始化成功!");

                mAdsSdkInitSuccess = true;

                getJniAdapter().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Replays initAds with the config held in mAds, if there is one, so ad
                        // setup asked for before the SDK was ready still takes place, on the UI
                        // thread like the other ad calls.
                        if (mAds.mAdsCfg != null)
                            mAds.initAds(mAds.mAdsCfg);
                    }
                });

            }
            @Override
            public void onFailed(int errorCode) {
                Log.d(TAG, String.format("广告初始化失败！错误码： %d",errorCode));
                mAds.login();
            }
        });
    }

    public void initSdk() {
        Log.i(TAG, "初始化联运sdk...");
    }

    @Override
    public void onBackPressed(final CommonExitInterface cei){

        // Any code other than 10001 leaves cei untouched, so the game keeps running.
        MiCommplatform.getInstance().miAppExit(mMainActivity, new OnExitListner() {
            @Override
            public void onExit(int code) {
                // 10001: the player confirmed the exit
                if(code == 10001){
                    cei.onExitConfirm();
                }
            }
        });
    }


    @Override
    public void onMainActivityCreated(Activity mainActivity, CommonJniAdapter adapter) {
        // Must run first: adsSdkInit reads mMainActivity and its callbacks use mAds, and the base
        // method sets both.
        super.onMainActivityCreated(mainActivity, adapter);
        adsSdkInit();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        initSdk();
        Log.i(TAG, "小米 Application onCreate.");
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}
