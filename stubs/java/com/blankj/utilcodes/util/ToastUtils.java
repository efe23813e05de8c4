// Stand-in for AndroidUtilCode under the package name the app imports (utilcodes); the app
// context comes from the served library, com.blankj.utilcode.
package com.blankj.utilcodes.util;

import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

public class ToastUtils {
    public static void showShort(CharSequence text) {
        Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT).show();
    }
}
