package com.dravadex.yunduoketang.data;

import android.content.Context;
import android.content.Intent;

import com.dravadex.yunduoketang.view.activity.login.LoginActivity;

/**
 * Opens the app's shared screens.
 */
public class ModeController {

    public static void startLogin(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }
}
