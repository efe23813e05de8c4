package com.dravadex.yunduoketang.view.fragment;

import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.bean.TeacherHourBean;
import com.dravadex.yunduoketang.net.response.bean.CourseBean;
import com.dravadex.yunduoketang.view.bean.CourseLiveFaceHintBean;

/**
 * The 约课记录 page of a bought meet course: the hours booked with its teachers.
 */
public class MeetLiveFragment extends MeetRowsFragment {

    public static MeetLiveFragment newInstance(int type, CourseBean course) {
        return new MeetLiveFragment();
    }

    @Override
    void fillRows() {
        rows.removeAllViews();
        for (TeacherHourBean hour : YunApplation.getYunApplation().getMDaoSession().getTeacherHourBeanDao().loadAll()) {
            addRow(hour.getStartTime() + "  " + hour.getTeacherName());
        }
    }

    /** A meet course's booked hours have no live hint; the rows are drawn again from the store. */
    public CourseLiveFaceHintBean getCurrentLiveFace() {
        if (rows != null) {
            fillRows();
        }
        CourseLiveFaceHintBean bean = new CourseLiveFaceHintBean();
        bean.setShowHint(false);
        return bean;
    }
}
