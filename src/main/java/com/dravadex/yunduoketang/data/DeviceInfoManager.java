package com.dravadex.yunduoketang.data;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;

/**
 * Where the app keeps its files on this device, and which network it is on.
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

    /**
     * -1 without a network, 0 on Wi-Fi, 1 on another (mobile) network.
     */
    public int isWifi() {
        ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return -1;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 0 : 1;
    }
}
