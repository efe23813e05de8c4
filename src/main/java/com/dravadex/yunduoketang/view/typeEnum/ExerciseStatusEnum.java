/*
 * Two exercise statuses; getName returns each constant's own name.
 */
package com.dravadex.yunduoketang.view.typeEnum;

public enum ExerciseStatusEnum {
    EXERCISE_STATUS_ING, EXERCISE_STATUS_FINISH;

    public String getName() {
        return name();
    }
}
