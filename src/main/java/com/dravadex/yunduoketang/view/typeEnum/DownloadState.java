package com.dravadex.yunduoketang.view.typeEnum;

/**
 * The states of a downloaded video; only a completed one plays offline.
 */
public enum DownloadState {
    COMPLETED;

    public static DownloadState getTypeEnumByName(String name) {
        for (DownloadState state : values()) {
            if (state.name().equals(name)) {
                return state;
            }
        }
        return null;
    }
}
