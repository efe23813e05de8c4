// Stand-in for ImmersionBar 2.x (served by no registry): collects the status bar colour, its
// font and the navigation bar choice, and applies them to the activity's window on init().
package com.gyf.barlibrary;

import android.app.Activity;
import android.view.View;

import androidx.core.content.ContextCompat;

public class ImmersionBar {
    private final Activity mActivity;
    private int mStatusBarColor;
    private boolean mDarkFont;
    private BarHide mBarHide = BarHide.FLAG_SHOW_BAR;

    private ImmersionBar(Activity activity) {
        mActivity = activity;
        reset();
    }

    /**
     * A fresh builder on every call, so settings from an earlier with() on the same activity are
     * lost; ImmersionBar 2.x keeps one instance per activity.
     */
    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public ImmersionBar reset() {
        mStatusBarColor = android.R.color.transparent;
        mDarkFont = false;
        mBarHide = BarHide.FLAG_SHOW_BAR;
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean darkFont) {
        mDarkFont = darkFont;
        return this;
    }

    public ImmersionBar statusBarColor(int colorRes) {
        mStatusBarColor = colorRes;
        return this;
    }

    public ImmersionBar hideBar(BarHide barHide) {
        mBarHide = barHide;
        return this;
    }

    public void init() {
        mActivity.getWindow().setStatusBarColor(ContextCompat.getColor(mActivity, mStatusBarColor));
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (mDarkFont) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        if (mBarHide == BarHide.FLAG_HIDE_NAVIGATION_BAR) {
            flags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        if (mBarHide == BarHide.FLAG_HIDE_STATUS_BAR) {
            flags |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        mActivity.getWindow().getDecorView().setSystemUiVisibility(flags);
    }
}
