package com.dravadex.yunduoketang.util;

import android.os.Bundle;

/**
 * Reads extras from a bundle that may be null or lack the key, giving the default then.
 */
public class BundleUtil {

    public static int getIntFormBundle(Bundle bundle, String key) {
        return getIntFormBundle(bundle, key, 0);
    }

    public static int getIntFormBundle(Bundle bundle, String key, int def) {
        return bundle == null ? def : bundle.getInt(key, def);
    }

    public static long getLongFormBundle(Bundle bundle, String key) {
        return getLongFormBundle(bundle, key, 0L);
    }

    public static long getLongFormBundle(Bundle bundle, String key, long def) {
        return bundle == null ? def : bundle.getLong(key, def);
    }

    public static double getDoubleFormBundle(Bundle bundle, String key, double def) {
        return bundle == null ? def : bundle.getDouble(key, def);
    }

    public static String getStringFormBundle(Bundle bundle, String key) {
        return getStringFormBundle(bundle, key, null);
    }

    /**
     * Any value as text, so an enum put as Serializable gives its name.
     */
    public static String getStringFormBundle(Bundle bundle, String key, String def) {
        Object value = bundle == null ? null : bundle.get(key);
        return value == null ? def : String.valueOf(value);
    }
}
