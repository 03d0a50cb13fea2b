/*
 * Shared application base that keeps the main activity, the JNI adapter and the ad manager, and
 * offers exit, sharing, vibration and a permission cool-down check. onCreate sets up analytics,
 * the static instance and local storage. onMainActivityCreated must then be called before any
 * getter or helper that touches the activity, the adapter or the ads returns something usable.
 */
package cn.selmeza.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import cn.selmeza.ads.AdsMgr;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class CommonApp extends MultiDexApplication {

    protected final static String TAG = "hf2017";
    /**
     * Set in onCreate; getApp returns null before that.
     */
    private static CommonApp mAppInstance;

    protected CommonJniAdapter mJniAdapter = null;
    protected Activity mMainActivity = null;
    protected AdsMgr mAds = null;

    public static CommonApp getApp() {
        return mAppInstance;
    }
    public void exitGame() {
        mMainActivity.onBackPressed();
    }

    public AdsMgr getAds() {
        return mAds;
    }
    public CommonJniAdapter getJniAdapter() {
        return this.mJniAdapter;
    }
    public Activity getMainActivity() {
        return mMainActivity;
    }
    public boolean isInPermissionColdTime(){
        long curTime = System.currentTimeMillis();
        long timestamp = 0;
        try {
            // If the stored value is missing or not a number, parsing throws, timestamp stays 0,
            // and the method returns false.
            timestamp = Long.parseLong(HFLocalStorage.getItem(Constants.TIME_STAMP_KEY));
        }catch(Exception e){
            e.printStackTrace();
        }
        Log.d(TAG, "权限请求冷却时间 : " + timestamp);
        // True when the last saved request is at most one day old: saved at 10:00 and checked at
        // 09:00 the next day gives 82,800,000 ≤ 86,400,000, so true.
        return (curTime - timestamp) <= Constants.PERMISSION_COLD_TIME;
    }

    public void jumpMoreGame() {
        // default do nothing.
    }

    public void onBackPressed(CommonExitInterface cei){
        // The default exit confirms at once; XmApp overrides this to ask the player first.
        cei.onExitConfirm();
    }


    @Override
    public void onCreate() {
        super.onCreate();
        UMConfigure.preInit(getApplicationContext(), null, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

        mAppInstance = this;

        //local storage init.
        HFLocalStorage.init(getApplicationContext());
    }

    public void onMainActivityCreated(Activity mainActivity, CommonJniAdapter adapter) {
        mMainActivity = mainActivity;
        mJniAdapter = adapter;
        // Each call builds a new AdsMgr, replacing any earlier one.
        mAds = new AdsMgr(mMainActivity);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        HFLocalStorage.destroy();
    }
    //保存权限申请时间戳
    public void saveRequestPermissionTimestamp(){
        HFLocalStorage.setItem(Constants.TIME_STAMP_KEY, String.valueOf(System.currentTimeMillis()));
    }

    public void shareLink(String title, String text) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Share");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, text);
        sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mMainActivity.startActivity(Intent.createChooser(sharingIntent, title));
    }

    public void vibrate(long time)
    {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // time is the vibration length in milliseconds.
        vibrator.vibrate(time);
    }
}
