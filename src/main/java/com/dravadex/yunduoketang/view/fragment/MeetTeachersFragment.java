/*
 * Adds one row per related teacher's name, read from the course detail held by the host activity's
 * presenter when the base class builds the view.
 */
package com.dravadex.yunduoketang.view.fragment;

import com.dravadex.yunduoketang.net.response.bean.RelatedTeachers;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.view.activity.MeetCourseDetailActivity;

/**
 * The 老师 page of a meet course: its teachers.
 */
public class MeetTeachersFragment extends MeetRowsFragment {
    private MeetCourseDetailActivity activity;

    public static MeetTeachersFragment newInstance(MeetCourseDetailActivity activity) {
        MeetTeachersFragment fragment = new MeetTeachersFragment();
        fragment.activity = activity;
        return fragment;
    }

    @Override
    void fillRows() {
        // A null or empty teacher list adds no rows; the detail is read only once, when the view
        // is built.
        if (CheckUtil.isNotEmpty(activity.getPresenter().getMCourseDetail().getRelatedTeachers())) {
            for (RelatedTeachers teacher : activity.getPresenter().getMCourseDetail().getRelatedTeachers()) {
                addRow(teacher.getName());
            }
        }
    }
}
