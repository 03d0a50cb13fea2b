package cn.selmeza.ads;

import android.app.Activity;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;

import cn.selmeza.common.CommonApp;
import cn.selmeza.common.GameJni;
import cn.selmeza.common.MainActivity;
import cn.selmeza.flavors.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    static final String CONFIG = "{banner:b,interstitial:i,reward_video:r,native_express:n,icon:c,image:m}";

    /** A main activity whose app_id is not numeric, so the ad SDK init fails. */
    public static class BadAppIdActivity extends MainActivity {
        @Override
        public Resources getResources() {
            final Resources res = super.getResources();
            return new Resources(res.getAssets(), res.getDisplayMetrics(), res.getConfiguration()) {
                @Override
                public String getString(int id) {
                    return id == R.string.app_id ? "mi_abc" : res.getString(id);
                }
            };
        }
    }

    Activity main;

    @Before
    public void startGame() {
        XmApp.mAdsSdkInitSuccess = false;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The placeholders on screen that show the word of an ad kind. */
    ArrayList<View> shown(String kind) {
        ArrayList<View> views = new ArrayList<>();
        // Matching is by contained text, ignoring case, so a view counts once for each kind word
        // it holds.
        main.getWindow().getDecorView().findViewsWithText(views, kind, View.FIND_VIEWS_WITH_TEXT);
        return views;
    }

    static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs())
            if (item.msg.contains(text))
                return true;
        return false;
    }

    @Test
    public void sdkInitFailureSignsPlayerIn() {
        XmApp.mAdsSdkInitSuccess = false;
        Robolectric.buildActivity(BadAppIdActivity.class).setup();
        assertFalse(XmApp.mAdsSdkInitSuccess);
        // Code 0 is LOGIN_SUCCESS, so this log line shows that sign-in ran after the failed init.
        assertTrue(logged("小米账号登录结果: 0"));
    }

    @Test
    public void configBeforeSdkReadyIsSetUpOnceReady() {
        // The activity start in startGame can set this flag, so it is cleared here; while it is
        // false AdsMgr.initAds only stores the config and loads nothing.
        XmApp.mAdsSdkInitSuccess = false;
        GameJni.initAds(CONFIG);
        GameJni.showBanner();
        // The banner was never loaded, so AdsMgr.show logs and returns without adding a view.
        assertTrue(shown("banner").isEmpty());

        ((XmApp) CommonApp.getApp()).adsSdkInit();
        GameJni.showBanner();
        assertEquals(1, shown("banner").size());
    }

    @Test
    public void malformedConfigIsLoggedAndDropped() {
        GameJni.initAds("{banner:");
        assertNull(CommonApp.getApp().getAds().mAdsCfg);
        assertTrue(logged("JSONException"));
    }

    @Test
    public void bannerShowsAndHides() {
        GameJni.initAds(CONFIG);
        GameJni.showBanner();
        assertEquals(1, shown("banner").size());
        GameJni.hideBanner();
        assertTrue(shown("banner").isEmpty());
    }

    @Test
    public void interstitialClosesAndIsLoadedAgain() {
        GameJni.initAds(CONFIG);
        GameJni.showInterstitial();
        // Close removes the full-screen frame; AdsMgr had already dropped that ad and loaded a new
        // one, which the second show uses.
        shown("Close").get(0).performClick();
        assertTrue(shown("interstitial").isEmpty());
        GameJni.showInterstitial();
        assertEquals(1, shown("interstitial").size());
    }

    @Test
    public void rewardVideoShowsAndIsLoadedAgain() {
        GameJni.initAds(CONFIG);
        GameJni.showRewardVideo();
        GameJni.isRewardVideoLoaded();
        assertEquals(1, shown("reward_video").size());
        assertTrue(logged("激励视频已加载: true"));
    }

    @Test
    public void nativeExpressMovesAndHides() {
        GameJni.initAds(CONFIG);
        GameJni.showNativeExpress(true);
        // MMAd.show hides its own earlier view first, so moving the ad leaves one view.
        GameJni.showNativeExpress(false);
        ArrayList<View> views = shown("native_express");
        assertEquals(1, views.size());
        // Masking keeps the vertical bits: TOP is 0x30, and 0x30 & 0x50 gives 0x10, not 0x50, so
        // only a bottom placement passes.
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) views.get(0).getLayoutParams()).gravity & Gravity.BOTTOM);
        GameJni.hideNativeExpress();
        assertTrue(shown("native_express").isEmpty());
    }

    @Test
    public void iconAdsShowAndHide() {
        GameJni.initAds(CONFIG);
        GameJni.showIconAds();
        assertEquals(1, shown("icon").size());
        GameJni.hideIconAds();
        assertTrue(shown("icon").isEmpty());
    }

    @Test
    public void imageAdShowsFullScreen() {
        GameJni.initAds(CONFIG);
        GameJni.showImageAd();
        assertEquals(1, shown("image").size());
        assertEquals(1, shown("Close").size());
    }

    @Test
    public void showWithNothingLoadedShowsNothing() {
        // The empty image id fails to load and the config has no interstitial key, so neither kind
        // is ever loaded and both shows only log a warning.
        GameJni.initAds("{image:''}");
        GameJni.showImageAd();
        GameJni.showInterstitial();
        assertTrue(shown("image").isEmpty() && shown("interstitial").isEmpty());
        assertTrue(logged("interstitial 广告未加载"));
    }
}
