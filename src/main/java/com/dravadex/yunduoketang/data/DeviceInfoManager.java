package com.dravadex.yunduoketang.data;

import android.content.Context;

import java.io.File;

/**
 * Where the app keeps its files on this device.
 */
public class DeviceInfoManager {
    private final Context mContext;

    private DeviceInfoManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static DeviceInfoManager getInstance(Context context) {
        return new DeviceInfoManager(context);
    }

    /**
     * The folder for pictures, ending in a separator.
     */
    public String getImageCacheDierctory() {
        return new File(mContext.getCacheDir(), "image").getPath() + File.separator;
    }

    /**
     * The folder for downloads, such as the question banks.
     */
    public String getFilePath() {
        return mContext.getFilesDir().getAbsolutePath() + "/download";
    }
}
