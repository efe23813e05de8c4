/*
 * Binds open courses into a flat list. Each row shows a cover, the teacher, the start date
 * formatted by DateUtil followed by the start time, the course name and a status badge. The badge
 * text and background colour both come from playStatus. The root view registers a child click for
 * the adapter's listener.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.config.GlideApp;
import com.dravadex.yunduoketang.net.response.bean.OpenCourseBean;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.DateUtil;

import java.util.ArrayList;

public class HomeMode1OpenCourseAdapter extends BaseQuickAdapter<OpenCourseBean, BaseViewHolder> {
    Context context;
    public HomeMode1OpenCourseAdapter(Context context, ArrayList<OpenCourseBean> beans) {
        super(R.layout.item_home_mode6_footer_open, beans);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenCourseBean item) {
        RelativeLayout item_course_root = helper.getView(R.id.item_course_root);
        helper.addOnClickListener(R.id.item_course_root);
        ImageView img_icon = helper.getView(R.id.img_icon);
        GlideApp.with(mContext)
                .load(CommonUtil.getImageUrl(item.getCover()))
                .placeholder(R.mipmap.img_default)
                .error(R.mipmap.img_default)
                .into(img_icon);
        helper.setText(R.id.item_open_name, "主讲："+item.getTeacherName());
        // The line reads "时间：" plus the date in FORMATOR_MONTH_PUBLIC_DATE format, two spaces and
        // startTime as it is.
        helper.setText(R.id.item_open_course_time,"时间："+DateUtil.getMonthDateString(item.getStartOpenData(),DateUtil.FORMATOR_MONTH_PUBLIC_DATE)+"  "+item.getStartTime());
        helper.setText(R.id.item_open_title, item.getOpenCourseName());

        TextView item_open_course_status = helper.getView(R.id.item_open_course_status);
        // This default covers values outside 0 to 3, but no background is set for them, so a
        // recycled badge keeps its previous colour.
        String open_course_status = "未开始";
        // 2 ("即将开始") and 3 ("直播中") get a blue background, while 0 ("已结束") and 1 ("未开始") get
        // gray_five.
        switch (item.getPlayStatus()) {
            case 2:
                open_course_status = "即将开始";
                CommonUtil.setGradientDrawable(item_open_course_status, R.color.blue);
                break;
            case 3:
                open_course_status = "直播中";
                CommonUtil.setGradientDrawable(item_open_course_status, R.color.blue);
                break;
            case 0:
                open_course_status = "已结束";
                CommonUtil.setGradientDrawable(item_open_course_status, R.color.gray_five);
                break;
            case 1:
                open_course_status = "未开始";
                CommonUtil.setGradientDrawable(item_open_course_status, R.color.gray_five);
                break;
        }
        item_open_course_status.setText(open_course_status);

    }

}
