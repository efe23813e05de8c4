package com.dravadex.yunduoketang.data;

import android.content.Context;
import android.content.Intent;

import com.dravadex.yunduoketang.view.activity.coursePackage.CoursePackageDetailActivity;
import com.dravadex.yunduoketang.view.activity.login.LoginActivity;

/**
 * Opens the screens that several places lead to.
 */
public class ModeController {

    public static void startLogin(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    public static void startCoursePackageActivity(Context context, int packageId) {
        context.startActivity(new Intent(context, CoursePackageDetailActivity.class)
                .putExtra(CoursePackageDetailActivity.KEY_PACKAGE_ID, packageId));
    }
}
