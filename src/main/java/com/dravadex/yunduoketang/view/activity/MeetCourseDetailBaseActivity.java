/*
 * Declares, as abstract methods, what the course detail screen owes its pages, bottom bar and
 * presenter: the data handles, the current course and fragment, ids, and the playback, live, audio
 * and test actions. Subclasses supply the methods and set and read the two shared fields.
 */
package com.dravadex.yunduoketang.view.activity;

import androidx.fragment.app.Fragment;

import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.response.bean.CourseBean;
import com.dravadex.yunduoketang.net.response.bean.LiveFace;
import com.dravadex.yunduoketang.net.response.bean.VideoCourseBean;
import com.dravadex.yunduoketang.net.response.bean.YunduoLecture;
import com.dravadex.yunduoketang.view.activity.presenter.MeetDetailPresenter;
import com.dravadex.yunduoketang.view.adapter.BasePagerAdapter;
import com.dravadex.yunduoketang.view.bean.ContactUsBean;

import ru.noties.scrollable.ScrollableLayout;

/**
 * The course detail screen as its pages, bottom bar and presenter see it.
 */
public abstract class MeetCourseDetailBaseActivity extends BaseActivity {
    /** Whether the next onResume loads the course again. */
    protected boolean isRefreshData;
    /** The id of the current playing, under which its progress is reported. */
    protected long playUUID;

    public abstract DaoSession getMDaoSession();

    public abstract NetManager getMNetManager();

    public abstract MeetDetailPresenter getPresenter();

    public abstract boolean isOnlyShowOneItem();

    public abstract void changeOnlyShowOneItem();

    public abstract CourseBean getmCourseDetail();

    public abstract ScrollableLayout getScrollableLayout();

    public abstract Fragment getCurrentFragment();

    public abstract long getClassTypeId();

    public abstract int getCoursePkgId();

    public abstract void setMeetBottomViewPhone(ContactUsBean contactUsBean);

    public abstract void refreshData();

    public abstract void toLivePage();

    public abstract void setCourseDetail(CourseBean courseBean);

    public abstract void initData(BasePagerAdapter adapter);

    public abstract void onLiveClick(LiveFace liveFace);

    public abstract void onVideoClick(VideoCourseBean detailBean, YunduoLecture lecture, boolean isCurrentPlay);

    public abstract void play(VideoCourseBean detailBean, YunduoLecture lecture);

    public abstract void toPlayMp3(String path);

    public abstract void prepareTest();

    public abstract void reSetDetailShowView();

    public abstract void flagStudyLength(long time, long duration, YunduoLecture lecture, long fs);
}
