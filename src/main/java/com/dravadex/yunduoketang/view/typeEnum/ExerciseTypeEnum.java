/*
 * Three exercise kinds; getName returns each constant's name unchanged.
 */
package com.dravadex.yunduoketang.view.typeEnum;

public enum ExerciseTypeEnum {
    EXERCISE_TYPE_PAPER, EXERCISE_TYPE_15, EXERCISE_TYPE_CHAPTER;

    public String getName() {
        return name();
    }
}
