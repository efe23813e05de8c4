package com.baidu.idl.face.example.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The face flow's settings.
 */
public class SharedPreferencesUtil {
    private static final String FILE_NAME = "face_setting";

    /**
     * The stored value of the default's type: an Integer for an int default, else a String.
     */
    public static Object getData(Context context, String key, Object defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        }
        return sp.getString(key, (String) defaultValue);
    }
}
