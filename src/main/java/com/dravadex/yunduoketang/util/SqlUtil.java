package com.dravadex.yunduoketang.util;

import android.content.Context;

import com.dravadex.yunduoketang.database.bean.DownLoadVideo;
import com.dravadex.yunduoketang.database.bean.MeetNumInfo;
import com.dravadex.yunduoketang.database.bean.SubmitStudyProgressBean;
import com.dravadex.yunduoketang.database.bean.TeacherHourBean;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.database.dao.DownLoadVideoDao;
import com.dravadex.yunduoketang.database.dao.SubmitStudyProgressBeanDao;

import java.util.List;

/**
 * Reads and writes of the local tables that several screens share.
 */
public class SqlUtil {

    /** Keeps the open meet course's class hours: all of them and those used. */
    public static void updateMeetInfo(DaoSession daoSession, int totalClassHour, int lessonPlan) {
        daoSession.getMeetNumInfoDao().deleteAll();
        daoSession.getMeetNumInfoDao().insert(new MeetNumInfo(null, totalClassHour, lessonPlan));
    }

    /** Adds the hours the student has booked. */
    public static void saveHasMeetHour(DaoSession daoSession, List<TeacherHourBean> teacherHourBeans) {
        daoSession.getTeacherHourBeanDao().insertInTx(teacherHourBeans);
    }

    /** The user's latest progress report; the rows keep no course, so it is the latest of any. */
    public static SubmitStudyProgressBean getLastSubmitStudyProgressBeanByClassTypeId(DaoSession daoSession, long userId, long classTypeId) {
        List<SubmitStudyProgressBean> list = daoSession.getSubmitStudyProgressBeanDao().queryBuilder()
                .where(SubmitStudyProgressBeanDao.Properties.UserId.eq(userId))
                .orderDesc(SubmitStudyProgressBeanDao.Properties.Id).limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }

    /** The downloaded copy of the lecture, or null. */
    public static DownLoadVideo getDownLoadVideoByVid(Context context, DaoSession daoSession, long lectureId, String vid, long userId) {
        List<DownLoadVideo> list = daoSession.getDownLoadVideoDao().queryBuilder()
                .where(DownLoadVideoDao.Properties.LessonId.eq(lectureId)).limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }
}
