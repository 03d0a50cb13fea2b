package cn.selmeza.ads;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;

import com.xiaomi.ad.mediation.mimonew.MMAd;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Ads of the main activity. The game's config names a unit id per ad kind under the keys
 * "banner", "interstitial", "reward_video", "native_express", "icon" and "image"; each kind it
 * names is loaded once both the config and the ad SDK are ready, in either order.
 */
public class AdsMgr {
    protected final static String TAG = "hf2017";

    /**
     * The game's ad config, null until the game sends it.
     */
    public JSONObject mAdsCfg = null;

    private final Activity mActivity;
    private final Map<String, MMAd> mLoaded = new HashMap<>();

    public AdsMgr(Activity activity) {
        mActivity = activity;
    }

    public void initAds(JSONObject cfg) {
        mAdsCfg = cfg;
        if (!XmApp.mAdsSdkInitSuccess) {
            Log.i(TAG, "广告配置已保存, 等待广告Sdk初始化");
            return;
        }
        for (String kind : new String[]{"banner", "interstitial", "reward_video", "native_express", "icon", "image"}) {
            if (cfg.has(kind))
                load(kind);
        }
    }

    private void load(final String kind) {
        new MMAd(mActivity, kind, mAdsCfg.optString(kind)).load(new MMAd.LoadListener() {
            @Override
            public void onAdLoaded(MMAd ad) {
                Log.i(TAG, kind + " 广告加载成功");
                mLoaded.put(kind, ad);
            }

            @Override
            public void onAdLoadError(String error) {
                Log.e(TAG, kind + " 广告加载失败: " + error);
            }
        });
    }

    /**
     * A full-screen ad serves one show, so it is loaded again at once.
     */
    private void show(String kind, int gravity, boolean fullScreen) {
        MMAd ad = mLoaded.get(kind);
        if (ad == null) {
            Log.w(TAG, kind + " 广告未加载, 无法展示");
            return;
        }
        ad.show(gravity, fullScreen);
        if (fullScreen) {
            mLoaded.remove(kind);
            load(kind);
        }
    }

    private void hide(String kind) {
        MMAd ad = mLoaded.get(kind);
        if (ad != null)
            ad.hide();
    }

    public void showBanner() {
        show("banner", Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, false);
    }

    public void hideBanner() {
        hide("banner");
    }

    public void showInterstitial() {
        show("interstitial", Gravity.CENTER, true);
    }

    public void showRewardVideo() {
        show("reward_video", Gravity.CENTER, true);
    }

    public boolean isRewardVideoLoaded() {
        boolean loaded = mLoaded.containsKey("reward_video");
        Log.i(TAG, "激励视频已加载: " + loaded);
        return loaded;
    }

    public void showNativeExpress(boolean atTop) {
        show("native_express", (atTop ? Gravity.TOP : Gravity.BOTTOM) | Gravity.CENTER_HORIZONTAL, false);
    }

    public void hideNativeExpress() {
        hide("native_express");
    }

    public void showIconAds() {
        show("icon", Gravity.END | Gravity.CENTER_VERTICAL, false);
    }

    public void hideIconAds() {
        hide("icon");
    }

    public void showImageAd() {
        show("image", Gravity.CENTER, true);
    }

    public void login() {
        MiCommplatform.getInstance().miLogin(mActivity, new OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int code) {
                Log.i(TAG, "小米账号登录结果: " + code);
            }
        });
    }
}
