package cn.selmeza.common;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;

/**
 * The game's main activity, started by the privacy gate through main_activity_src. It reports
 * itself to the app, asks the runtime permission at most once a day and routes Back through the
 * app's exit handling.
 */
public class MainActivity extends Activity implements CommonJniAdapter, CommonExitInterface {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonApp app = CommonApp.getApp();
        app.onMainActivityCreated(this, this);

        if (!app.isInPermissionColdTime()) {
            app.saveRequestPermissionTimestamp();
            requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
        }
    }

    @Override
    public void onBackPressed() {
        CommonApp.getApp().onBackPressed(this);
    }

    @Override
    public void onExitConfirm() {
        finish();
    }
}
