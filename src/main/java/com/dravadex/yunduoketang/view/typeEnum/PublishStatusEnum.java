package com.dravadex.yunduoketang.view.typeEnum;

/**
 * A course package's publish status: on sale, or taken off sale.
 */
public enum PublishStatusEnum {
    CLASS_ON_SALE, CLASS_STOP_SALE;

    public static PublishStatusEnum getTypeEnumByName(String name) {
        for (PublishStatusEnum status : values()) {
            if (status.name().equals(name)) {
                return status;
            }
        }
        return null;
    }
}
