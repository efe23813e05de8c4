package com.dravadex.yunduoketang.view.typeEnum;

/**
 * The kinds of topic, by the value the page and the answer card use.
 */
public enum TopicType {
    TOPIC_TYPE_RADIO(1, "单选题"),
    TOPIC_TYPE_MULTIPLE(2, "多选题"),
    TOPIC_TYPE_UNDEFINED(3, "不定项选择题"),
    TOPIC_TYPE_TOF(4, "判断题"),
    TOPIC_TYPE_FILLING(5, "填空题"),
    TOPIC_TYPE_ANSWER(6, "简答题"),
    TOPIC_TYPE_CASE(7, "案例分析题");

    private final int value;
    private final String label;

    TopicType(int value, String label) {
        this.value = value;
        this.label = label;
    }

    public int value() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    /**
     * null for an unknown name.
     */
    public static TopicType getTypeByName(String name) {
        for (TopicType type : values()) {
            if (type.name().equals(name)) {
                return type;
            }
        }
        return null;
    }

    /**
     * 0 for an unknown name.
     */
    public static int getTypeValue(String name) {
        TopicType type = getTypeByName(name);
        return type == null ? 0 : type.value;
    }
}
