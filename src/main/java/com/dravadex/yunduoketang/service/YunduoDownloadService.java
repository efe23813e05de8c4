/*
 * Holds one lazily created, synchronized instance. Stopping downloads is static and cancels OkGo
 * requests by the tag NET_TAG_DOWN, so only requests started under that tag stop.
 */
package com.dravadex.yunduoketang.service;

import com.lzy.okgo.OkGo;

/**
 * The app's downloads.
 */
public class YunduoDownloadService {
    private static YunduoDownloadService instance;

    public static synchronized YunduoDownloadService getInstance() {
        if (instance == null) {
            instance = new YunduoDownloadService();
        }
        return instance;
    }

    /**
     * Cancels every download in progress.
     */
    public static void stopAllDownLoadVideo() {
        OkGo.getInstance().cancelTag("NET_TAG_DOWN");
    }
}
