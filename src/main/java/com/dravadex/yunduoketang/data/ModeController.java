package com.dravadex.yunduoketang.data;

import android.content.Context;
import android.content.Intent;

import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.activity.login.LoginActivity;
import com.dravadex.yunduoketang.view.typeEnum.ThemeModeEnum;

/**
 * Opens the screens that depend on the school's modes and on the user.
 */
public class ModeController {

    /**
     * The school's question-bank mode, as the start stored it.
     */
    public static ThemeModeEnum queryTikuMode() {
        return ThemeModeEnum.getTypeEnumByCode(Setting.getInstance().getTikuMode());
    }

    public static void startLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
