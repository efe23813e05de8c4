// Stand-in for OkGo's reply cache: bodies kept under their cache key in the app's preferences.
package com.lzy.okgo.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.lzy.okgo.OkGo;

public class CacheManager {

    private static SharedPreferences store() {
        return OkGo.getInstance().getContext().getSharedPreferences("okgo_cache", Context.MODE_PRIVATE);
    }

    public static String get(String key) {
        return store().getString(key, null);
    }

    public static void put(String key, String body) {
        store().edit().putString(key, body).apply();
    }
}
