package com.dravadex.yunduoketang.util;

import android.os.Bundle;

public class BundleUtil {
    /**
     * The int under key, 0 for a null bundle or a missing key.
     */
    public static int getIntFormBundle(Bundle bundle, String key) {
        return bundle == null ? 0 : bundle.getInt(key);
    }
}
