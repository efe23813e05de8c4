/*
 * Checks the given permissions and either runs the stored callback at once or asks the user for
 * the ones not yet granted. callBack must be set before permission is called, because the case
 * where all are granted calls it directly. The user's answer comes back to the activity under
 * REQUEST_CODE, and nothing in this class runs the callback after that.
 */
package com.dravadex.yunduoketang.data;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the callback when the permissions are held, else asks for them. A group stands for its
 * permissions.
 */
public class PermissionManager {
    private static final int REQUEST_CODE = 100;
    private final Activity mActivity;
    private Runnable mCallBack;

    private PermissionManager(Activity activity) {
        mActivity = activity;
    }

    public static PermissionManager newInstance(Activity activity) {
        return new PermissionManager(activity);
    }

    public PermissionManager callBack(Runnable callBack) {
        mCallBack = callBack;
        return this;
    }

    public void permission(String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            // The camera group maps to the camera permission only; any other string is checked as
            // it stands, as a permission name.
            String member = Manifest.permission_group.CAMERA.equals(permission) ? Manifest.permission.CAMERA : permission;
            if (ContextCompat.checkSelfPermission(mActivity, member) != PackageManager.PERMISSION_GRANTED) {
                missing.add(member);
            }
        }
        // With no arguments nothing is missing, so the callback runs straight away.
        if (missing.isEmpty()) {
            mCallBack.run();
        } else {
            ActivityCompat.requestPermissions(mActivity, missing.toArray(new String[0]), REQUEST_CODE);
        }
    }
}
