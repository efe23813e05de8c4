package com.dravadex.yunduoketang.data;

import android.app.Activity;
import android.content.Intent;

import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.view.activity.TopicActivity;
import com.dravadex.yunduoketang.view.bean.CheckVideoPlayAndCourseTestBean;

/**
 * Opens a lecture's course test (its paper) in the answering screen, and opens the last one again.
 */
public class ExaminationManager {
    private static CheckVideoPlayAndCourseTestBean lastTest;
    private final Activity activity;

    private ExaminationManager(Activity activity) {
        this.activity = activity;
    }

    public static ExaminationManager newInstance(Activity activity, DaoSession daoSession, NetManager netManager) {
        return new ExaminationManager(activity);
    }

    public void initData(CheckVideoPlayAndCourseTestBean test) {
        lastTest = test;
        activity.startActivity(new Intent(activity, TopicActivity.class)
                .putExtra(TopicActivity.KEY_MODE, 0)
                .putExtra(TopicActivity.KEY_CHAPTERMODE, 6)
                .putExtra(TopicActivity.KEY_BATCHID, test.getPaperId())
                .putExtra(TopicActivity.KEY_SUBJECT_ID, test.getSubjectId())
                .putExtra(TopicActivity.KEY_TIKU_ID, test.getTikuId())
                .putExtra(TopicActivity.KEY_COURSE_TEST_ID, test.getLectureId())
                .putExtra(TopicActivity.KEY_COURSE_TEST_PASSMARK, test.getPassMark())
                .putExtra(TopicActivity.KEY_TITLE_NAME, test.getLectureName())
                .putExtra(TopicActivity.KEY_COURSE_TITLE_NAME, test.getLectureName()));
    }

    /** Opens the last course test again. */
    public void initDataWithOldData() {
        if (lastTest != null) {
            initData(lastTest);
        }
    }
}
