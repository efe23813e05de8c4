/*
 * Shows a course's lectures, live lessons or face lessons in one RecyclerView under a row of
 * sub-tabs. setData and initView may run in either order, and both end in showTabs. showTabs draws
 * nothing until both the sub-tab container and the video adapter exist, so whichever call comes
 * second does the drawing. The current tab is kept as a string resource id and stays selected
 * across later setData calls while its flag stays on. The host activity reads the current tab, the
 * next unfinished lesson, total study time and unfinished videos from here.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.net.response.bean.CourseBean;
import com.dravadex.yunduoketang.net.response.bean.LiveFace;
import com.dravadex.yunduoketang.net.response.bean.VideoCourseBean;
import com.dravadex.yunduoketang.net.response.bean.YunduoLecture;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.view.activity.MeetCourseDetailActivity;
import com.dravadex.yunduoketang.view.adapter.MeetVideoAdapter;
import com.dravadex.yunduoketang.view.bean.CourseLiveFaceHintBean;
import com.dravadex.yunduoketang.view.event.TabChangeEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The 目录 page: the course's lectures by chapter, its live lessons and its face lessons, one
 * sub-tab each (by the course's flags). Its data may come before its view.
 */
public class MeetDirectoryFragment extends MeetRowsFragment {
    private MeetCourseDetailActivity activity;
    /**
     * String resource ids in the fixed order video, live, on_face, one for each course flag equal
     * to 1; each id is both a tab's label and its key.
     */
    private final List<Integer> tabTags = new ArrayList<>();
    /**
     * Either 0, when no flag is on, or one of tabTags.
     */
    private int currentTabTag;
    private List<LiveFace> live = new ArrayList<>();
    private List<LiveFace> face = new ArrayList<>();
    private List<VideoCourseBean> video = new ArrayList<>();
    private MeetVideoAdapter videoAdapter;
    private RecyclerView recyclerview;
    private LinearLayout subTabs;

    public static MeetDirectoryFragment newInstance(MeetCourseDetailActivity activity) {
        MeetDirectoryFragment fragment = new MeetDirectoryFragment();
        fragment.activity = activity;
        return fragment;
    }

    public void setData(CourseBean course, List<LiveFace> live, List<LiveFace> face, List<VideoCourseBean> video,
                        String liveFaceMsg, String tip, String needHideChapterName) {
        this.live = live;
        this.face = face;
        // A null or empty video list becomes a new empty list, so the loop below and getStudyLen
        // run over nothing.
        this.video = CheckUtil.isNotEmpty(video) ? video : new ArrayList<>();
        // Cleared first because setData can run more than once.
        tabTags.clear();
        if (course.getVideoFlag() == 1) {
            tabTags.add(R.string.video);
        }
        if (course.getLiveFlag() == 1) {
            tabTags.add(R.string.live);
        }
        if (course.getFaceFlag() == 1) {
            tabTags.add(R.string.on_face);
        }
        // A tab that is still offered stays selected; otherwise the first is taken. E.g. live
        // selected, then a course with only the video flag, gives R.string.video; no flags gives
        // 0.
        if (!tabTags.contains(currentTabTag)) {
            currentTabTag = tabTags.isEmpty() ? 0 : tabTags.get(0);
        }
        List<MultiItemEntity> items = new ArrayList<>();
        // Flattens chapters and their lectures into one list in display order, each lecture
        // keeping its chapter index. E.g. chapter 0 with two lectures and chapter 1 with none give
        // [chapter 0, lecture, lecture, chapter 1], both lectures at parent position 0.
        for (int i = 0; i < this.video.size(); i++) {
            VideoCourseBean chapter = this.video.get(i);
            items.add(chapter);
            if (chapter.hasSubItem()) {
                chapter.setExpanded(true);
                for (YunduoLecture lecture : chapter.getLectures()) {
                    lecture.setParentPosition(i);
                    items.add(lecture);
                }
                chapter.getLectures().get(chapter.getLectures().size() - 1).setShowBottomLine(true);
            }
        }
        // Only the exact string "1" hides chapter names; null or any other value shows them.
        videoAdapter = new MeetVideoAdapter(activity, items, this.video, "1".equals(needHideChapterName));
        showTabs();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_meet_directory);
        subTabs = mContentView.findViewById(R.id.li_sub_tabs);
        recyclerview = mContentView.findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        showTabs();
    }

    private void showTabs() {
        if (subTabs == null || videoAdapter == null) {
            return;
        }
        // Rebuilt from scratch on every call, so repeated calls never stack tabs.
        subTabs.removeAllViews();
        for (int tag : tabTags) {
            TextView tab = new TextView(context);
            tab.setText(tag);
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(CommonUtil.getColor(tag == currentTabTag ? R.color.blue : R.color.gray_four));
            // A tap selects this tab, redraws tabs and list, then posts a TabChangeEvent on the
            // default EventBus for listeners to read the new tab.
            tab.setOnClickListener(v -> {
                currentTabTag = tag;
                showTabs();
                EventBus.getDefault().post(new TabChangeEvent());
            });
            subTabs.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        if (currentTabTag == R.string.video) {
            recyclerview.setAdapter(videoAdapter);
        } else {
            // Any tag other than R.string.live, including 0, shows the face list; a new adapter is
            // made over that list each time.
            List<LiveFace> lessons = currentTabTag == R.string.live ? live : face;
            BaseQuickAdapter<LiveFace, BaseViewHolder> adapter = new BaseQuickAdapter<LiveFace, BaseViewHolder>(R.layout.item_meet_row, lessons) {
                @Override
                protected void convert(BaseViewHolder helper, LiveFace item) {
                    ((TextView) helper.itemView).setText(item.getName() + "  " + item.getStartTime());
                }
            };
            // position indexes the same list the adapter shows, so the tapped lesson itself goes
            // to the activity.
            adapter.setOnItemClickListener((a, view, position) -> activity.onLiveClick(lessons.get(position)));
            recyclerview.setAdapter(adapter);
        }
    }

    /** The sub-tab shown: R.string.video, live or on_face. */
    public int getCurrentTabTag() {
        return currentTabTag;
    }

    /** The first live (or face) lesson of the sub-tab that has not ended, or null. */
    public CourseLiveFaceHintBean getCurrentLiveFaceByTabTag(int tag) {
        // Scans the chosen list (face for any tag but R.string.live) in order and returns the
        // first lesson whose end time parses to a date after now. Its hint reads 即将开始 while its
        // start is still ahead and 直播中 otherwise: start 10:00, end 11:00, now 10:30 gives 直播中.
        Date now = new Date();
        for (LiveFace lesson : tag == R.string.live ? live : face) {
            Date end = TimeUtils.string2Date(lesson.getEndTime());
            if (end != null && end.after(now)) {
                CourseLiveFaceHintBean bean = new CourseLiveFaceHintBean();
                bean.setShowHint(true);
                bean.setLiveFace(lesson);
                bean.setLiveTime(lesson.getStartTime());
                bean.setLiveStateHint(TimeUtils.string2Date(lesson.getStartTime()).after(now) ? "即将开始" : "直播中");
                return bean;
            }
        }
        return null;
    }

    /** There is no download page. */
    public boolean isShowDownLoadView() {
        return false;
    }

    /** The seconds studied over all lectures. */
    public long getStudyLen() {
        // Chapters without sub items add nothing; before setData the sum is 0.
        long length = 0;
        for (VideoCourseBean chapter : video) {
            if (chapter.hasSubItem()) {
                for (YunduoLecture lecture : chapter.getLectures()) {
                    length += lecture.getStudyLength();
                }
            }
        }
        return length;
    }

    /**
     * Both overloads need setData to have run, since videoAdapter is made there.
     */
    public Object[] getUnFinishVideo() {
        return videoAdapter.getUnFinishVideo();
    }

    public Object[] getUnFinishVideo(long lectureId) {
        return videoAdapter.getUnFinishVideo(lectureId);
    }

    public void refreshVideoStatus() {
        if (videoAdapter != null) {
            videoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * This class's initView replaces the base one, so fillRows is never called from it and the
     * base rows container stays unused.
     */
    @Override
    void fillRows() {
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Scroll checks and flings go to the RecyclerView instead of the content view as in the
        // base class; both need initView first.
        return recyclerview.canScrollVertically(direction);
    }

    @Override
    public void onFlingOver(int y, long duration) {
        recyclerview.smoothScrollBy(0, y);
    }
}
