/*
 * Shows one week of courses: a week calendar strip over a pull-to-refresh list of pinned day
 * headers and course rows. getOnlineData requests the courses between the first and last day of
 * currentDate's week, and fillData turns the reply into seven day groups for the adapter. Picking
 * a day in the same week scrolls the list to it, picking a day in another week reloads, and
 * scrolling the list selects the first visible row's day on the calendar. isFirstInitDate asks for
 * a one-time scroll to currentDate after a load, while canSetTimeByScroll pauses the
 * list-to-calendar sync during programmatic moves.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lqr.recyclerview.LQRRecyclerView;
import com.lzy.okgo.model.Response;
import com.necer.calendar.BaseCalendar;
import com.necer.calendar.WeekCalendar;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.painter.InnerPainter;
import com.necer.typeEnum.WMTypeEnum;
import com.necer.utils.LunarUtil;
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.data.live.NormalCourseLive;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.YunduoApiListResult;
import com.dravadex.yunduoketang.net.response.bean.CourseScheduleBean;
import com.dravadex.yunduoketang.net.subsciber.YunduoProgressSubscriber;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.DateUtil;
import com.dravadex.yunduoketang.util.DrawableUtils;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.WeakReferenceHandler;
import com.dravadex.yunduoketang.view.activity.BaseActivity;
import com.dravadex.yunduoketang.view.activity.MainActivity;
import com.dravadex.yunduoketang.view.activity.MyTimeTableActivity;
import com.dravadex.yunduoketang.view.adapter.TimeTableHeadAdapter;
import com.dravadex.yunduoketang.view.bean.TimeTablePinnedHeaderEntity;
import com.dravadex.yunduoketang.view.dialog.ProgressDialog;
import com.dravadex.yunduoketang.view.event.LoginOutEvent;
import com.dravadex.yunduoketang.view.event.RegisterLoginEvent;
import com.dravadex.yunduoketang.view.popup.CancelMeetHourPopup;
import com.dravadex.yunduoketang.view.typeEnum.CourseTypeEnum;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.LocalDate;

public class TimeTableOneFragment extends TimeTableBaseFragment {

    @BindView(R.id.swipeToLoadLayout)
    SmartRefreshLayout swipeToLoadLayout;

    @BindView(R.id.weekCalendar)
    WeekCalendar weekCalendar;


    @BindView(R.id.swipe_target)
    LQRRecyclerView mRecyclerView;

    @BindView(R.id.toolbar_back)
    Button toolbar_back;

    @BindView(R.id.title)
    TextView mTitle;

    /**
     * Closes the host only inside MyTimeTableActivity; in MainActivity initView hides this button,
     * so the click has nothing to do there.
     */
    @OnClick({R.id.toolbar_back})
    protected void viewClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                if (activity instanceof MyTimeTableActivity) {
                    activity.finish();
                }
                break;
        }
    }

    /**
     * Tints the back icon with navigation_title_color; setBounds is needed because
     * setCompoundDrawables draws nothing for a drawable without bounds.
     */
    private void initTitle() {
        Drawable upDrawable = CommonUtil.getDrawable(R.mipmap.fanhui);

        Drawable tintUpDrawable = DrawableUtils.tintDrawable(upDrawable,
                ColorStateList.valueOf(CommonUtil.getColor(R.color.navigation_title_color)));

        tintUpDrawable.setBounds(0, 0, tintUpDrawable.getMinimumWidth(), tintUpDrawable.getMinimumHeight());
        toolbar_back.setCompoundDrawables(tintUpDrawable, null, null, null);

    }

    private TimeTableHeadAdapter mAdapter;
    Date currentDate;
    /**
     * Only this first map uses the custom comparator: fillData replaces dataMap with a TreeMap in
     * Date's natural order before any lookup.
     */
    TreeMap<Date, List<CourseScheduleBean>> dataMap = new TreeMap<>(new Comparator() {
        @Override
        public int compare(Object lhs, Object rhs) {
            Date date1 = (Date) lhs;
            Date date2 = (Date) rhs;
            return (int) (date1.getTime() - date2.getTime());
        }
    });


    /**
     * Flat list handed to the adapter by setNewData, so an index here is the adapter position.
     * Type 1 entities are built with the day's date and course count; type 2 entities wrap a
     * CourseScheduleBean whose headDate is set to its day.
     */
    List<TimeTablePinnedHeaderEntity<CourseScheduleBean>> datas = new ArrayList<>();
    /**
     * True means the next finished load should scroll to currentDate, and it also lets a
     * visibility callback fetch. Week changes, login and logout set it; MSG_ADAPTER_END clears it.
     */
    private boolean isFirstInitDate = true;
    /**
     * False while the list is moved by code, so onScrolled does not push the first visible day
     * back into the calendar.
     */
    private boolean canSetTimeByScroll = true;

    /**
     * Dependencies and the title go straight into fields, not into the empty arguments Bundle;
     * getOnlineData returns without a request when mNetManager is null.
     */
    public static TimeTableOneFragment newInstance(DaoSession daoSession, NetManager netManager, String titleContent) {
        Bundle args = new Bundle();
        TimeTableOneFragment fragment = new TimeTableOneFragment();
        fragment.setArguments(args);
        fragment.titleContent = titleContent;
        fragment.mNetManager = netManager;
        fragment.mDaoSession = daoSession;
        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Registered here and unregistered in onDestroyView, which checks isRegistered first.
        EventBus.getDefault().register(this);
        setContentView(R.layout.fragment_my_timetable_one);
        ButterKnife.bind(this, mContentView);
        activity = getActivity();
        mDialog = new ProgressDialog(getContext());
        mCourseLive = new NormalCourseLive((BaseActivity) getActivity(), mDaoSession, mNetManager);

        if (activity instanceof MainActivity) {
            toolbar_back.setVisibility(View.GONE);
        } else if (activity instanceof MyTimeTableActivity) {
            toolbar_back.setVisibility(View.VISIBLE);
            initTitle();
        }
        cancelMeetHourPopup = new CancelMeetHourPopup(activity, cancelViewClickListener);
        // currentDate starts at now and picks the week both for the request range and for the
        // scroll target.
        currentDate = Calendar.getInstance().getTime();
        mTitle.setText(titleContent);

        // Configures the calendar painter for week-time mode, a dot on today's date string and the
        // blue theme. Any exception, such as a painter that is not an InnerPainter, is swallowed
        // and the calendar keeps its default look.
        try {
            InnerPainter innerPainter = (InnerPainter) weekCalendar.getCalendarPainter();
            innerPainter.setWmTypeEnum(WMTypeEnum.TYPE_WEEK_TIME);
            ArrayList<String> ymdList = new ArrayList<>();
            ymdList.add(DateUtil.getStringYMD(DateUtil.getNow()));
            innerPainter.setPointList(ymdList);
            innerPainter.setThemeColor(CommonUtil.getColor(R.color.blue));
        } catch (Exception e) {

        }

        weekCalendar.setDateInterval("2014-1-1", "2030-12-30");

        weekCalendar.setOnCalendarChangedListener(new OnCalendarChangedListener() {
            @Override
            public void onCalendarChange(BaseCalendar baseCalendar, int year, int localDate, LocalDate date) {
                Date toDate = date.toDate();
                if (LunarUtil.isSameWeek(toDate, currentDate)) {
                    currentDate = toDate;
                    moveToPositionByDate(currentDate);
                } else {
                    currentDate = toDate;
                    isFirstInitDate = true;
                    getOnlineData();
                }
            }
        });

        // Only pull-to-refresh is enabled; it reloads the week of currentDate.
        swipeToLoadLayout.setEnableLoadMore(false);

        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getOnlineData();
            }

        });
        mAdapter = new TimeTableHeadAdapter(null);
        // view type 1 marks the pinned day headers, 2 the course items
        mRecyclerView.addItemDecoration(new PinnedHeaderItemDecoration.Builder(1).setDividerId(R.drawable.divider).enableDivider(false).create());
        mRecyclerView.setAdapter(mAdapter);

    }

    @Override
    protected void setListener() {
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int postion) {
                // Only course rows react. Empty days also have a type 2 placeholder row, so that
                // row reaches toHandleClick too. datas.get works because datas is the adapter's
                // list.
                if (mAdapter.getItemViewType(postion) == 2) {
                    TimeTablePinnedHeaderEntity<CourseScheduleBean> timeTablePinnedHeaderEntity = datas.get(postion);
                    CourseScheduleBean courseScheduleBean = timeTablePinnedHeaderEntity.getData();
                    toHandleClick(courseScheduleBean);
                }
            }
        });

        mRecyclerView.setOnScrollListenerExtension(new LQRRecyclerView.OnScrollListenerExtension() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The first visible row decides which day the calendar shows, unless a
                // programmatic move has paused the sync.
                if (canSetTimeByScroll) {
                    GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                    int itemPosition = layoutManager.findFirstVisibleItemPosition();
                    getDateByPostion(itemPosition);
                }
            }
        });


        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (mAdapter.getItemViewType(position) == 2) {
                    TimeTablePinnedHeaderEntity<CourseScheduleBean> entity = (TimeTablePinnedHeaderEntity<CourseScheduleBean>) adapter.getItem(position);

                    CourseScheduleBean all = entity.getData();

                    // Only the sb_state view opens the cancel popup; a null or empty bean stops
                    // here.
                    if (view.getId() == R.id.sb_state) {
                        if (CheckUtil.isEmpty(all)) {
                            return;
                        }

                        // Builds the popup text from the teacher name, then the start time
                        // formatted by FORMATOR_HM with its space replaced by the weekday from
                        // getWeekOfYMD, then a Beijing-time label. The lesson id goes to the popup
                        // separately.
                        StringBuffer stringBuffer = new StringBuffer(all.getTeacherName());
                        Date ymdhmFromDate = DateUtil.getYMDHMFromDate(all.getStartTime());

                        String weekOfYMD = DateUtil.getWeekOfYMD(ymdhmFromDate);
                        stringBuffer.append(DateUtil.FORMATOR_HM.format(ymdhmFromDate).replace(" ", weekOfYMD));

                        stringBuffer.append("(北京时间)");

                        cancelMeetHourPopup.showPopupWindow(all.getLessonId(), stringBuffer.toString());
                    }
                }
            }
        });
    }

    /**
     * Reloads the current week without touching isFirstInitDate, so it does not trigger the
     * one-time scroll unless that flag is already set.
     */
    @Override
    public void refreshData() {
        getOnlineData();
    }

    /**
     * Posts the base fields from BasicBean plus token and stuId to course/schedule, with startTime
     * and endTime as YMD strings of the first and last day of currentDate's week.
     */
    private void getOnlineData() {
        JsonObject jsonObject = BasicBean
                .newInstance(context);
        jsonObject.addProperty("token", Setting.getInstance(context).getToken());
        jsonObject.addProperty("stuId", Setting.getInstance(context).getStuId());
        Date firstDayOfWeek = DateUtil.getFirstDayOfCurrentWeek(currentDate);
        Date endDayOfWeek = DateUtil.getEndDayOfCurrentWeek(currentDate);
        jsonObject.addProperty("startTime", DateUtil.getStringYMD(firstDayOfWeek));
        jsonObject.addProperty("endTime", DateUtil.getStringYMD(endDayOfWeek));
        if (mNetManager == null) {
            return;
        }
        mNetManager.getApiDataFirstNet("course/schedule", jsonObject)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(this, true) {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                // The refresh indicator is stopped on success here and on error below, whatever
                // the result flag.
                refreshComplete();
                YunduoApiListResult result = JsonUtil.json2Bean(response.body(),
                        new TypeToken<YunduoApiListResult<CourseScheduleBean>>() {
                        });

                // Flag 0 means success, and its data list feeds fillData; any other flag shows the
                // server message and leaves the list unchanged.
                if (result.getFlag() == 0) {

                    List<CourseScheduleBean> resultList = result.getData();
                    fillData(resultList);
                } else {
                    noticeError(result.getMsg());
                }
            }

            @Override
            protected void onHandleError(Throwable e) {
                super.onHandleError(e);
                refreshComplete();
            }
        });
    }

    private void fillData(List<CourseScheduleBean> resultList) {
        // Both collections are rebuilt from scratch, so entries of a previously loaded week never
        // remain.
        dataMap = new TreeMap<>();
        datas = new ArrayList<>();
        if (CheckUtil.isNotEmpty(resultList)) {

            for (CourseScheduleBean courseScheduleBean : resultList) {

                CourseTypeEnum typeByName = CourseTypeEnum.getTypeEnumByName(courseScheduleBean.getType());
                // Courses are keyed by the Date that convertYMDHMS2Date returns for their start
                // time. The day loop below looks up each day's midnight, so a course is listed
                // only when its key equals that midnight Date.
                Date convertDate = DateUtil.convertYMDHMS2Date(courseScheduleBean.getStartTime());

                List<CourseScheduleBean> byTypeList = dataMap.get(convertDate);

                if (CheckUtil.isEmpty(byTypeList))
                    byTypeList = new ArrayList<>();

                byTypeList.add(courseScheduleBean);
                dataMap.put(convertDate, byTypeList);
            }
        }

        Date firstDayOfWeek = DateUtil.getFirstDayOfCurrentWeek(currentDate);

        // Each of the seven days gets a fresh Calendar set to firstDayOfWeek plus i days with all
        // time fields zeroed, giving the exact midnight Date used as both lookup key and header
        // date.
        for (int i = 0; i < 7; i++) {
            Calendar instance = Calendar.getInstance();
            instance.setTime(firstDayOfWeek);
            instance.add(Calendar.DATE, i);
            instance.set(Calendar.HOUR_OF_DAY, 0);
            instance.set(Calendar.MINUTE, 0);
            instance.set(Calendar.SECOND, 0);
            instance.set(Calendar.MILLISECOND, 0);

            Date time = instance.getTime();

            List<CourseScheduleBean> byTypeList = dataMap.get(time);


            // Example: a day with two courses adds a header with count 2 and two rows. A day with
            // none adds a header with count 0 and one placeholder CourseScheduleBean(true) row, so
            // the list always holds at least 14 entries.
            if (CheckUtil.isNotEmpty(byTypeList)) {
                datas.add(new TimeTablePinnedHeaderEntity<CourseScheduleBean>(1, time, byTypeList.size()));
                for (CourseScheduleBean courseScheduleBean : byTypeList) {
                    // The row carries its day so getDateByPostion can map a course position to a
                    // calendar date.
                    courseScheduleBean.setHeadDate(time);
                    datas.add(new TimeTablePinnedHeaderEntity<CourseScheduleBean>(2, courseScheduleBean));
                }
            } else {
                datas.add(new TimeTablePinnedHeaderEntity<CourseScheduleBean>(1, time, 0));
                CourseScheduleBean courseScheduleBean = new CourseScheduleBean(true);
                courseScheduleBean.setHeadDate(time);
                datas.add(new TimeTablePinnedHeaderEntity<CourseScheduleBean>(2, courseScheduleBean));
            }

        }
        mAdapter.setNewData(datas);
        // After a first load or a week change, sync is paused and MSG_ADAPTER_END fires 400 ms
        // later to scroll to currentDate; removeMessages keeps only one such message pending.
        if (isFirstInitDate) {
            canSetTimeByScroll = false;
            weakHandler.removeMessages(MSG_ADAPTER_END);
            weakHandler.sendEmptyMessageDelayed(MSG_ADAPTER_END, 400);
        }
    }

    /**
     * MSG_SETTIME re-enables list-to-calendar sync; MSG_ADAPTER_END performs the delayed one-time
     * scroll.
     */
    private static final int MSG_SETTIME = 1000;
    private static final int MSG_ADAPTER_END = 1001;

    WeakReferenceHandler weakHandler = new WeakReferenceHandler(this) {
        @Override
        protected void handleMessage(Message msg, Object obj) {
            switch (msg.what) {
                case MSG_SETTIME:
                    if (!canSetTimeByScroll)
                        canSetTimeByScroll = true;
                    break;
                case MSG_ADAPTER_END:
                    // Clearing the flag makes later refreshes keep the scroll position and stops
                    // visibility callbacks from refetching.
                    if (isFirstInitDate) {
                        isFirstInitDate = false;
                        moveToPositionByDate(currentDate);
                    }
                    break;
            }
        }
    };

    /**
     * Scrolls to the entry for the given day. When nothing matches, nothing moves and sync stays
     * as it was. Otherwise sync is paused and resumed 500 ms after the last call, because each
     * call resets that timer.
     */
    private void moveToPositionByDate(Date date) {
        int position = getPostionByDate(date);
        if (position < 0)
            return;
        weakHandler.removeMessages(MSG_SETTIME);
        canSetTimeByScroll = false;

        weakHandler.sendEmptyMessageDelayed(MSG_SETTIME, 500);

        mRecyclerView.moveToPosition(position);
    }

    /**
     * Scans from the start for the first entity with its own non-empty headDate on that day;
     * fillData puts each header before its rows. It returns -1 when datas is empty or no entity
     * matches.
     */
    private int getPostionByDate(Date date) {
        for (int i = 0; i < datas.size(); i++) {
            TimeTablePinnedHeaderEntity<CourseScheduleBean> timeTablePinnedHeaderEntity = datas.get(i);
            if (!(CheckUtil.isEmpty(timeTablePinnedHeaderEntity.getHeadDate())) &&
                    DateUtil.isSameDay(date, timeTablePinnedHeaderEntity.getHeadDate())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Takes the day of the entity at itemPosition, from the entity's own headDate when set and
     * otherwise from its bean's headDate. It moves the calendar selection there only when that day
     * differs from currentDate. Any exception, for example datas.get(-1) on an empty list, is
     * swallowed.
     */
    private Date getDateByPostion(int itemPosition) {
        try {
            InnerPainter innerPainter = (InnerPainter) weekCalendar.getCalendarPainter();
            List<LocalDate> selectLocalDateList = new ArrayList<>();
            TimeTablePinnedHeaderEntity<CourseScheduleBean> timeTablePinnedHeaderEntity = datas.get(itemPosition);
            selectLocalDateList.add(LocalDate.fromDateFields(CheckUtil.isNotEmpty(timeTablePinnedHeaderEntity.getHeadDate())
                    ? timeTablePinnedHeaderEntity.getHeadDate() : timeTablePinnedHeaderEntity.getData().getHeadDate()));
            if (CheckUtil.isNotEmpty(timeTablePinnedHeaderEntity.getHeadDate())) {
                if (!DateUtil.isSameDay(currentDate, timeTablePinnedHeaderEntity.getHeadDate())) {
                    weekCalendar.exchangeSelectDateList(selectLocalDateList);
                }
            } else {
                CourseScheduleBean data = timeTablePinnedHeaderEntity.getData();
                if (!DateUtil.isSameDay(currentDate, data.getHeadDate())) {
                    weekCalendar.exchangeSelectDateList(selectLocalDateList);
                }
            }
        } catch (Exception e) {
        }

        return null;
    }

    /**
     * Called from both network callbacks; finishRefresh runs only when CheckUtil.isNotEmpty
     * accepts the layout.
     */
    public void refreshComplete() {
        if (CheckUtil.isNotEmpty(swipeToLoadLayout))
            swipeToLoadLayout.finishRefresh();
    }


    /**
     * Both visibility callbacks go through getDataWithVisible, which fetches only while
     * isFirstInitDate is true. Returning to an already loaded tab does not refetch, but after a
     * login or logout event it does.
     */
    @Override
    public void onUserVisible() {
        getDataWithVisible();
    }

    @Override
    public void onFirstUserVisible(boolean isFirstVisible) {
        getDataWithVisible();
    }

    @Override
    public void onUserInvisible() {
    }

    private void getDataWithVisible() {
        if (isFirstInitDate)
            getOnlineData();
    }

    /**
     * Runs on a background thread and only sets the flag, touching no views, so the next
     * visibility callback reloads.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventRegisterLoginEvent(RegisterLoginEvent event) {
        isFirstInitDate = true;
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventLoginOutEvent(LoginOutEvent event) {
        isFirstInitDate = true;
    }


    @Override
    protected void onCreateComponent() {
        super.onCreateComponent();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
