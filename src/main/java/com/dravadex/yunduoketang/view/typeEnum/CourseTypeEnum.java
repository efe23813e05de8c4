package com.dravadex.yunduoketang.view.typeEnum;

/**
 * The kinds of a scheduled lesson: a live class, or a booked one-to-one hour.
 */
public enum CourseTypeEnum {
    LIVE, MEET;

    public static CourseTypeEnum getTypeEnumByName(String name) {
        for (CourseTypeEnum type : values()) {
            if (type.name().equals(name)) {
                return type;
            }
        }
        return null;
    }
}
