/*
 * Lists a course's member discounts, one row per MemberBean, each showing its discount followed by
 * 折.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.net.response.bean.CourseBean;
import com.dravadex.yunduoketang.net.response.bean.MemberBean;
import com.dravadex.yunduoketang.view.activity.MeetCourseDetailBaseActivity;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * The course's member discounts, "X折" a row; folded, only the first.
 */
public class MeetMemberAdapter extends BaseQuickAdapter<MemberBean, BaseViewHolder> {
    private final CourseBean course;

    public MeetMemberAdapter(MeetCourseDetailBaseActivity activity, CourseBean course) {
        // Copies the course's discount list into a new ArrayList, so the adapter's list changes
        // without touching the course's.
        super(R.layout.item_meet_row, new ArrayList<>(course.getClassTypeMemberDiscounts()));
        this.course = course;
    }

    public void initUnCollapsed(boolean onlyOne) {
        // With onlyOne, the list must hold at least one discount, as subList(0, 1) on an empty
        // list throws IndexOutOfBoundsException.
        setNewData(new ArrayList<>(onlyOne ? course.getClassTypeMemberDiscounts().subList(0, 1) : course.getClassTypeMemberDiscounts()));
    }

    /**
     * stripTrailingZeros drops zero decimals: 8.50 shows 8.5折 and 9.0 shows 9折. 10.0 strips to
     * 1E+1, which toPlainString prints as 10.
     */
    @Override
    protected void convert(BaseViewHolder helper, MemberBean item) {
        ((TextView) helper.itemView).setText(BigDecimal.valueOf(item.getMemberDiscount()).stripTrailingZeros().toPlainString() + "折");
    }
}
