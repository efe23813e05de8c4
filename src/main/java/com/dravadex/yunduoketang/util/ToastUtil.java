package com.dravadex.yunduoketang.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void showStringToast(Context context, String text) {
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }
}
