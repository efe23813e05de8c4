/*
 * Timetable adapter over pinned-header entities. Type 1 rows use the head layout and show the
 * date, weekday and lesson count. Type 2 rows show either an empty placeholder or the lesson's
 * time span, name and teacher, plus a reservation button for MEET lessons. The button is a child
 * click, so the screen handles it through the adapter's child-click listener.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.net.response.bean.CourseScheduleBean;
import com.dravadex.yunduoketang.util.DateUtil;
import com.dravadex.yunduoketang.view.bean.TimeTablePinnedHeaderEntity;
import com.dravadex.yunduoketang.view.typeEnum.CourseTypeEnum;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * The timetable: a head per day (type 1) with its date and lesson count, then its lessons or one
 * empty row (type 2). A booked hour shows 取消预约, a child click.
 */
public class TimeTableHeadAdapter extends BaseMultiItemQuickAdapter<TimeTablePinnedHeaderEntity<CourseScheduleBean>, BaseViewHolder> {
    /**
     * SimpleDateFormat is not thread-safe, so these shared static formats are used only inside
     * convert. M月d日 has no leading zeros: 5 March gives 3月5日.
     */
    private static final DateFormat FORMATOR_HEAD = new SimpleDateFormat("M月d日", Locale.CHINA);
    /**
     * 24-hour clock, so a lesson shows as 09:30-21:00.
     */
    private static final DateFormat FORMATOR_TIME = new SimpleDateFormat("HH:mm", Locale.CHINA);

    public TimeTableHeadAdapter(List<TimeTablePinnedHeaderEntity<CourseScheduleBean>> data) {
        super(data);
        addItemType(1, R.layout.item_timetable_head);
        addItemType(2, R.layout.item_timetable_course);
    }

    @Override
    protected void convert(BaseViewHolder helper, TimeTablePinnedHeaderEntity<CourseScheduleBean> item) {
        if (item.getItemType() == 1) {
            // The weekday text is appended to the date, and trim removes any whitespace at either
            // end of the joined text.
            helper.setText(R.id.timetable_head_date, (FORMATOR_HEAD.format(item.getHeadDate()) + DateUtil.getWeekOfYMD(item.getHeadDate())).trim());
            helper.setText(R.id.timetable_head_count, item.getCount() + "节课");
            return;
        }
        CourseScheduleBean bean = item.getData();
        // Both views are set on every bind because holders are recycled: a holder reused from an
        // empty row must show the course view again.
        helper.getView(R.id.timetable_empty).setVisibility(bean.isEmpty() ? View.VISIBLE : View.GONE);
        helper.getView(R.id.timetable_course).setVisibility(bean.isEmpty() ? View.GONE : View.VISIBLE);
        if (bean.isEmpty()) {
            return;
        }
        // DateUtil parses the start and end text to dates, which are then formatted, for example
        // 09:00-10:30.
        helper.setText(R.id.timetable_time, FORMATOR_TIME.format(DateUtil.getYMDHMFromDate(bean.getStartTime()))
                + "-" + FORMATOR_TIME.format(DateUtil.getYMDHMFromDate(bean.getEndTime())));
        helper.setText(R.id.timetable_name, bean.getCourseName());
        helper.setText(R.id.timetable_teacher, "主讲：" + bean.getTeacherName());
        // Only MEET lessons show the button; others hide it, which a recycled holder also needs.
        helper.getView(R.id.sb_state).setVisibility(CourseTypeEnum.getTypeEnumByName(bean.getType()) == CourseTypeEnum.MEET ? View.VISIBLE : View.GONE);
        // Registered even when hidden; a GONE view gets no taps.
        helper.addOnClickListener(R.id.sb_state);
    }
}
