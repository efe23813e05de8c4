/*
 * Shows a points history mixing type 1 header rows (month and totals) with type 2 record rows.
 * convert binds each row by type and hides the divider on a record that directly follows a header.
 * A bound header adds the position below it to postions, and a record also checks the type of the
 * row above it. setNewData empties postions so positions from an earlier list no longer apply.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.view.bean.MultipleItem;
import com.dravadex.yunduoketang.view.bean.MyPointsBean;
import com.dravadex.yunduoketang.view.bean.MyPointsHeadBean;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class MyPointsAdapter extends BaseMultiItemQuickAdapter<MultipleItem<MyPointsHeadBean, MyPointsBean.DataBean.DataListBean>, BaseViewHolder> {

    /**
     * Positions of record rows just below a header. Being a set, a header bound again adds nothing
     * new. It is emptied only in setNewData, so entries persist while scrolling.
     */
    private Set<Integer> postions = new LinkedHashSet<>();

    public MyPointsAdapter(List<MultipleItem<MyPointsHeadBean, MyPointsBean.DataBean.DataListBean>> data) {
        super(data);
        // getItemType of each MultipleItem must return 1 or 2 for a layout to be found.
        addItemType(1, R.layout.item_my_points_head);
        addItemType(2, R.layout.item_my_points);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItem<MyPointsHeadBean, MyPointsBean.DataBean.DataListBean> item) {
        if (item.getItemType() == 1) {//头数据
            MyPointsHeadBean head = item.getHead();
            if (CheckUtil.isNotEmpty(head)) {
                helper.setText(R.id.tv_points_month, head.getYearMonth());
                TextView textView = helper.getView(R.id.tv_points_desc);
                SpannableStringBuilder spannable = getSpannable(head);
                textView.setText(spannable);
                int layoutPosition = helper.getLayoutPosition();
                // A row beneath that is bound first sees the header above it instead.
                postions.add(layoutPosition + 1);
            }
        } else if (item.getItemType() == 2) {//数据
            Integer layoutPosition = helper.getLayoutPosition();
            View divider = helper.getView(R.id.divider);
            // The row above is read by view type, which holds even when that header has not been
            // bound yet; the > 0 check avoids asking for position -1. Example: header at 4 and
            // record at 5 give belowHead true.
            boolean belowHead = layoutPosition > 0 && getItemViewType(layoutPosition - 1) == 1;
            // INVISIBLE rather than GONE keeps the divider's space, so all record rows stay the
            // same height.
            divider.setVisibility(postions.contains(layoutPosition) || belowHead ? View.INVISIBLE : View.VISIBLE);
            MyPointsBean.DataBean.DataListBean data = item.getData();
            if (CheckUtil.isNotEmpty(data)) {
                // Zero counts as a gain: 0 shows "+0" in green, while -5 shows "-5" in grey
                // because String.valueOf keeps the sign.
                if (data.getRecord() >= 0) {
                    helper.setTextColor(R.id.tv_points_record, CommonUtil.getColor(R.color.green)).setText(R.id.tv_points_record, "+" + String.valueOf(data.getRecord()));
                } else {
                    helper.setTextColor(R.id.tv_points_record, CommonUtil.getColor(R.color.money_grey)).setText(R.id.tv_points_record, String.valueOf(data.getRecord()));
                }

                helper.setText(R.id.tv_points_date, data.getUpdateTime())
                        .setText(R.id.tv_points_reason, data.getReason());
            }

        }
    }

    /**
     * get header span
     *
     * @param head 头数据模型
     */
    private SpannableStringBuilder getSpannable(MyPointsHeadBean head) {
        // Builds "获取: <obtain>  使用： <use>" with both numbers bold. Only the obtained count is
        // green; the labels and the used value are gray_one.
        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append("获取: ").setForegroundColor(CommonUtil.getColor(R.color.gray_one))
                .append(String.valueOf(head.getObtain())).setBold().setForegroundColor(CommonUtil.getColor(R.color.green))
                .append("  使用： ").setForegroundColor(CommonUtil.getColor(R.color.gray_one))
                .append(head.getUse()).setBold().setForegroundColor(CommonUtil.getColor(R.color.gray_one));
        return spanUtils.create();
    }

    @Override
    public void setNewData(List<MultipleItem<MyPointsHeadBean, MyPointsBean.DataBean.DataListBean>> data) {
        super.setNewData(data);
        // Runs after the new list is installed, so no positions from the earlier list remain.
        postions.clear();
    }
}
