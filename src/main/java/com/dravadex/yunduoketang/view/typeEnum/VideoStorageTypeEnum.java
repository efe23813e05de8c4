package com.dravadex.yunduoketang.view.typeEnum;

/**
 * Where a video lecture is kept, by the storageType the server sends; VIDEO_STORAGE_TYPE_OTHER for
 * any other (played as a web page).
 */
public enum VideoStorageTypeEnum {
    VIDEO_STORAGE_TYPE_BLVS("BLVS"), VIDEO_STORAGE_TYPE_CC("CC"), VIDEO_STORAGE_TYPE_SCORM("SCORM"),
    VIDEO_STORAGE_TYPE_BJY("BJY"), VIDEO_STORAGE_TYPE_OTHER("");

    private final String name;

    VideoStorageTypeEnum(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public static VideoStorageTypeEnum getTypeEnumByName(String name) {
        for (VideoStorageTypeEnum type : values()) {
            if (type.name.equals(name)) {
                return type;
            }
        }
        return VIDEO_STORAGE_TYPE_OTHER;
    }
}
