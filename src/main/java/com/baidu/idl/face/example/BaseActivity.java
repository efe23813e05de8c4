/*
 * Sets the status bar to the app background colour with dark status-bar text, then asks at runtime
 * for whichever of the camera and microphone permissions are not yet granted. Subclasses can
 * recolour the status bar later with updateStatusBarColor.
 */
package com.baidu.idl.face.example;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.ColorInt;

import com.baidu.idl.face.example.utils.StatusBarUtils;
import com.baidu.idl.face.example.utils.SystemUtil;
import com.baidu.idl.face.example.utils.statusbar.StatusBarUtil;
import com.dravadex.yunduoketang.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态权限申请
 */
public class BaseActivity extends Activity {
    public static final String SHOW_NET_ERROR = "show_net_error";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setWindowStatusBarColor(BaseActivity.this, R.color.background);
        StatusBarUtils.setAndroidNativeLightStatusBar(BaseActivity.this, true);
        // The request code 99 is handed back to onRequestPermissionsResult, so it must not clash
        // with any other request code used by this activity or its subclasses.
        requestPermissions(99);// 请保持唯一
    }

    /**
     * 申请尚未授予的相机和录音权限
     */
    public void requestPermissions(int requestCode) {
        try {
            // Android 6.0申请权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                List<String> needAskList = new ArrayList<String>();
                // Each permission is checked separately, so only the missing ones are requested.
                // The array keeps the order camera, then microphone.
                if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    needAskList.add(Manifest.permission.CAMERA);
                }
                if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    needAskList.add(Manifest.permission.RECORD_AUDIO);
                }
                // The system dialog is only started when at least one permission is missing. With
                // both already granted, nothing is shown.
                if (needAskList.size() >= 1) {
                    String[] permissions = new String[needAskList.size()];
                    for (int i = 0; i < permissions.length; i++) {
                        permissions[i] = needAskList.get(i);
                    }
                    requestPermissions(permissions, requestCode);
                }
            }
        } catch (Exception e) {
            // Any exception is printed and swallowed, so a failed request never breaks onCreate;
            // the permissions simply stay unrequested.
            e.printStackTrace();
        }
    }

    /**
     * 更新顶部视图
     *
     * @param color  颜色
     * @param isDark 状态栏字体黑色还是白色主题
     */
    protected void updateStatusBarColor(@ColorInt int color, boolean isDark) {
        // When isDismissVersion returns true, the status bar keeps the colours set in onCreate.
        // Otherwise it is made translucent first, then given its text theme and colour.
        if (SystemUtil.isDismissVersion()) {
            return;
        }
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarDarkTheme(this, isDark);
        StatusBarUtil.setStatusBarColor(this, color);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, final String[] permissions,
                                           int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            int result = grantResults[i];
        }
    }
}
