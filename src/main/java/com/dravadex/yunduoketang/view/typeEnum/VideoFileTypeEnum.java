package com.dravadex.yunduoketang.view.typeEnum;

/**
 * The kinds of a lecture's file, by the fileType the server sends; FILE_TYPE_OTHER for any other.
 */
public enum VideoFileTypeEnum {
    FILE_TYPE_VIDEO("video"), FILE_TYPE_FLASH("flash"), FILE_TYPE_AUDIO("audio"), FILE_TYPE_PPT("ppt"),
    FILE_TYPE_DOC("doc"), FILE_TYPE_TEST("test"), FILE_TYPE_OTHER("");

    private final String name;

    VideoFileTypeEnum(String name) {
        this.name = name;
    }

    public static VideoFileTypeEnum getTypeEnumByName(String name) {
        if ("tests".equalsIgnoreCase(name)) {
            return FILE_TYPE_TEST;
        }
        for (VideoFileTypeEnum type : values()) {
            if (type.name.equalsIgnoreCase(name)) {
                return type;
            }
        }
        return FILE_TYPE_OTHER;
    }
}
