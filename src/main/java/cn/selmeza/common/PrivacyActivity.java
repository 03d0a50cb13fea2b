/*
 * Privacy-consent screen that leads into the main activity. onCreate stores the static instance,
 * builds a full-screen layout, then checks local storage: if consent was saved as "1", it agrees
 * automatically after 100 ms; otherwise it shows the popup after 500 ms. Agreeing starts the main
 * activity named in a string resource, saves the flag and finishes this screen. Disagreeing backs
 * out, and the link button opens the privacy URL.
 */
package cn.selmeza.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import java.lang.reflect.Field;

import cn.selmeza.flavors.R;

public class PrivacyActivity extends Activity {
    protected final static String TAG ="hf2017";
    protected Activity mMainActivity = null;
    private View mView = null;
    /**
     * Set in onCreate and read by instance() and onClickAgree; null until the first onCreate.
     */
    private static PrivacyActivity mInstance = null;

    private void checkHasPrivacy()
    {
        // Any value other than "1", including none, counts as not yet agreed.
        String value = HFLocalStorage.getItem(Constants.HAS_AGREE_PRIVACY);
        if(value != null && value.equals("1"))
            mView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onClickAgree();
                }
            }, 100);
        else
            mView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mView.setVisibility(View.VISIBLE);
                }
            }, 500);
    }

    public static PrivacyActivity instance() {
        return mInstance;
    }

    private void onClickAgree(){
        mView.setVisibility(View.GONE);
        Intent intent = new Intent();
        intent.setClassName(mInstance.getApplicationContext(), getString(R.string.main_activity_src));
        mInstance.startActivity(intent);

        // The flag is saved after the main activity is started, so later launches skip the popup
        // and agree automatically.
        HFLocalStorage.setItem(Constants.HAS_AGREE_PRIVACY, "1");
        finish();
    }

    private void onClickDisagree(){
        // Calls the framework's no-argument onBackPressed, which finishes this screen without
        // starting the main activity.
        this.onBackPressed();
    }

    private void onClickOpen(){
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(getString(R.string.privacy_url)));
        startActivity(intent);
    }

    private void setBtnClickHandle(){
        Button btn_agree = mView.findViewById(R.id.privacy_btn_agree);
        Button btn_disagree = mView.findViewById(R.id.privacy_btn_disagree);
        TextView btn_open = mView.findViewById(R.id.privacy_btn_open);

        btn_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickAgree();
            }
        });

        btn_disagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickDisagree();
            }
        });

        btn_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickOpen();
            }
        });
    }

    public void initView(){
        WindowManager.LayoutParams lp =  getWindow().getAttributes();
        // On API 28 and later, content may extend into the short-edge display cutout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }

        setContentView(R.layout.privacy_view);
        mView = findViewById(R.id.privacy_popup_content);
        setBtnClickHandle();

        // Reflection repeats the cutout setting. If a field is absent, as on older APIs, the
        // exception also skips the immersive flags below, since they share this try block.
        try {
            Class<?> layoutParamsClass = lp.getClass();
            Field field = layoutParamsClass.getField("layoutInDisplayCutoutMode");
            Field shortEdgesField = layoutParamsClass.getDeclaredField("LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES");
            field.setInt(lp, shortEdgesField.getInt(null));

            //全屏显示
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
            // IMMERSIVE_STICKY is also read by reflection and ORed into the full-screen flags.
            int uiOptions = View.class.getDeclaredField("SYSTEM_UI_FLAG_IMMERSIVE_STICKY").getInt(null);
            flags |= uiOptions;
            getWindow().getDecorView().setSystemUiVisibility(flags);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public Activity mainActivity() {
        return mMainActivity;
    }

    /**
     * An overload that confirms exit at once; it does not override the framework's onBackPressed.
     */
    public void onBackPressed(CommonExitInterface cei){
        cei.onExitConfirm();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mInstance = this;

        initView();
        // Must come after initView, because it posts to mView.
        checkHasPrivacy();

        Log.d(TAG, "Entry 'PrivacyActivity' ");
    }

    public void onMainActivityCreated(Activity mainActivity) {
        mMainActivity = mainActivity;
    }

}
