package com.xiaomi.ad.mediation.mimonew;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the Xiaomi ad SDK's ads of every kind (the SDK is not served here). No ad server
 * is reached: an ad loads for any non-empty unit id and shows as a plain placeholder, a solid box
 * with its kind's word in a colour of that kind; a full-screen one covers the activity and has a
 * Close button.
 */
public class MMAd {

    public interface LoadListener {
        void onAdLoaded(MMAd ad);

        void onAdLoadError(String error);
    }

    private final Activity mActivity;
    private final String mKind;
    private final String mUnitId;
    private View mView = null;

    public MMAd(Activity activity, String kind, String unitId) {
        mActivity = activity;
        mKind = kind;
        mUnitId = unitId;
    }

    public void load(LoadListener listener) {
        if (mUnitId == null || mUnitId.isEmpty())
            listener.onAdLoadError("empty unit id");
        else
            listener.onAdLoaded(this);
    }

    /**
     * Shows the placeholder at gravity, or over the whole activity when fullScreen.
     */
    public void show(int gravity, boolean fullScreen) {
        hide();
        TextView word = new TextView(mActivity);
        word.setText(mKind);
        word.setTextColor(Color.WHITE);
        word.setGravity(Gravity.CENTER);
        word.setPadding(32, 16, 32, 16);
        // A hue per kind word (the factor spreads them apart), dark enough for white text.
        word.setBackgroundColor(Color.HSVToColor(new float[]{(mKind.hashCode() * 211 % 360 + 360) % 360, 0.8f, 0.5f}));
        mView = word;
        int size = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (fullScreen) {
            FrameLayout frame = new FrameLayout(mActivity);
            frame.addView(word, new FrameLayout.LayoutParams(-1, -1));
            Button close = new Button(mActivity);
            close.setText("Close");
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hide();
                }
            });
            frame.addView(close, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
            mView = frame;
            size = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        mActivity.addContentView(mView, new FrameLayout.LayoutParams(size, size, gravity));
    }

    public void hide() {
        if (mView != null)
            ((ViewGroup) mView.getParent()).removeView(mView);
        mView = null;
    }
}
