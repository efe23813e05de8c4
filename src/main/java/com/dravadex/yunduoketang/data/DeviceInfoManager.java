package com.dravadex.yunduoketang.data;

import android.content.Context;

/**
 * Where the app keeps its files on the device.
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
     * The folder for downloads, such as the question banks.
     */
    public String getFilePath() {
        return mContext.getFilesDir().getAbsolutePath() + "/download";
    }
}
