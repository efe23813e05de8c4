/*
 * Shows the given message as a short plain toast in the given context.
 */
package com.baidu.idl.face.example.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    public static void showCustomToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
