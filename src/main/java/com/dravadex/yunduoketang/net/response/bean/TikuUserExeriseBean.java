/*
 * Bundles the local rows of one exercise into one object. Callers build it from the exercise and
 * its answers, and the other fields are filled only when an instance is deserialized.
 */
package com.dravadex.yunduoketang.net.response.bean;

import com.dravadex.yunduoketang.database.bean.CourseAfterTestHis;
import com.dravadex.yunduoketang.database.bean.TikuUserBatch;
import com.dravadex.yunduoketang.database.bean.TikuUserBatchTopic;
import com.dravadex.yunduoketang.database.bean.TikuUserExercise;
import com.dravadex.yunduoketang.database.bean.TikuUserExerciseAnswer;

import java.util.List;

/**
 * A finished local exercise with its rows, as sent to tiku/submitPaper.
 */
public class TikuUserExeriseBean {
    /**
     * A database entity, so the exercise's local fields go into the serialized form with it.
     */
    private TikuUserExercise tikuUserExercise;
    private TikuUserBatch tikuUserBatch;
    private List<TikuUserBatchTopic> tikuUserBatchTopicList;
    private List<TikuUserExerciseAnswer> tikuUserExerciseAnswerList;
    /**
     * The list field and its getter drop the word "List" that the others use.
     */
    private List<CourseAfterTestHis> courseAfterTestHis;

    /**
     * Sets only the exercise and its answers; batch, topic list and test history stay null, and a
     * serializer that skips nulls leaves them out.
     */
    public TikuUserExeriseBean(TikuUserExercise tikuUserExercise, List<TikuUserExerciseAnswer> tikuUserExerciseAnswerList) {
        this.tikuUserExercise = tikuUserExercise;
        this.tikuUserExerciseAnswerList = tikuUserExerciseAnswerList;
    }

    public TikuUserExercise getTikuUserExercise() {
        return tikuUserExercise;
    }

    public TikuUserBatch getTikuUserBatch() {
        return tikuUserBatch;
    }

    public List<TikuUserBatchTopic> getTikuUserBatchTopicList() {
        return tikuUserBatchTopicList;
    }

    public List<TikuUserExerciseAnswer> getTikuUserExerciseAnswerList() {
        return tikuUserExerciseAnswerList;
    }

    public List<CourseAfterTestHis> getCourseAfterTestHis() {
        return courseAfterTestHis;
    }
}
