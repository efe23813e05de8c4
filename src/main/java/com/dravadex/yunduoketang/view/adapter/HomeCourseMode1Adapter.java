/*
 * Binds a sectioned course list in which header rows show the section title and item rows show a
 * course card. Each header registers a child click on its "more" view. Each item row shows a
 * cover, name, learner count, a price or status label and a VIP badge. The two bottom-side
 * paddings come from dimensions read once in the constructor. Which price is shown depends on
 * showCurrentPrice, and rows already bound keep their old text until they are bound again.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.allen.library.SuperButton;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.config.GlideApp;
import com.dravadex.yunduoketang.net.response.bean.CourseBean;
import com.dravadex.yunduoketang.net.response.bean.CourseBeanSection;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;

import java.util.List;

public class HomeCourseMode1Adapter extends BaseSectionQuickAdapter<CourseBeanSection, BaseViewHolder> {
    Context context;
    boolean showVip;
    public HomeCourseMode1Adapter(Context context, boolean showVip, List<CourseBeanSection> courseBeanSectionList) {
        super(R.layout.item_home_mdoe1_course, R.layout.item_home_mode1_course_title, courseBeanSectionList);
        this.context = context;
        this.showVip = showVip;
        // getDimension returns pixels as a float, and the cast drops the fraction, so 15.6 becomes
        // 15.
        home_space = (int)context.getResources().getDimension(R.dimen.home_space);
        home_bottom_space = (int)context.getResources().getDimension(R.dimen.home_bottom_space);
    }

    int home_space;
    int home_bottom_space;
    /**
     * Defaults to false, so realPrice is shown until setShowCurrentPrice(true) is called.
     */
    boolean showCurrentPrice;
    public void setShowCurrentPrice(boolean showCurrentPrice) {
        this.showCurrentPrice = showCurrentPrice;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, CourseBeanSection item) {
        helper.setText(R.id.item_home_title_name, item.header);
        helper.addOnClickListener(R.id.item_home_title_more);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseBeanSection item) {
        CourseBean bean = item.t;
        double price = 0.00;
        bean.getTypeName();
        LinearLayout item_course_root = helper.getView(R.id.item_course_root);
        // An even postion gets half of home_space on the left and all of it on the right, and an
        // odd one gets the mirror. With home_space 15 the half is 15/2.0 = 7.5, cast to 7. The top
        // is always 0 and the bottom is always home_bottom_space.
        if(item.postion%2==0){
            item_course_root.setPadding((int)(home_space/2.0),0,home_space,home_bottom_space);
        }else{
            item_course_root.setPadding(home_space,0,(int)(home_space/2.0),home_bottom_space);
        }

        ImageView item_course_image = helper.getView(R.id.item_course_image);
        TextView item_course_free = helper.getView(R.id.item_course_free);
        // An empty cover falls back to coverUrl. The chosen string is passed to Glide as it is,
        // with the default image as both placeholder and error image.
        String fullUrl = bean.getCover();
        if(CheckUtil.isEmpty(fullUrl)){
            fullUrl = bean.getCoverUrl();
        }
        GlideApp.with(context)
                .load(fullUrl)
                .placeholder(R.mipmap.img_default)
                .error(R.mipmap.img_default)
                .into(item_course_image);

        helper.setText(R.id.item_course_name, bean.getName());

        // A count that CheckUtil.isNotEmpty rejects counts as 0. With baseNums 100 and buyNums 23
        // the label reads "123".
        int allNums = CheckUtil.isNotEmpty(bean.getBaseNums()) ? bean.getBaseNums() : 0;
        int buyNums = CheckUtil.isNotEmpty(bean.getBuyNums()) ? bean.getBuyNums() : 0;
        allNums = allNums + buyNums;
        helper.setText(R.id.item_course_people, String.format("%d", allNums));
        if(showCurrentPrice){
            price = bean.getCurrentPrice();
        }else{
            price = bean.getRealPrice();
        }
        // sellType 0 means the course is on sale. A price of exactly 0 shows the free label in
        // free_color at 14sp, and any other sellType shows the not-open label in price_color.
        if(bean.getSellType() == 0){
            if(price == 0){
                item_course_free.setText("免费");
                item_course_free.setTextColor(CommonUtil.getColor(R.color.free_color));
                item_course_free.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            }else {
                // The formatted price is split at its dot into yuan and jiao. If the formatter
                // returned "12.50", the label reads "￥12" at 14sp, then ".", then "50" at 12sp. In
                // this branch colour and size come from the spans rather than from the TextView.
                String value = CommonUtil.covertYuanToString(price);
                String yuan = "";
                String jiao = "";
                if (value.contains(".") && value.split("\\.").length > 1) {
                    String[] values = value.split("\\.");
                    yuan = values[0];
                    jiao = values[1];
                } else {
                    yuan = value;
                }
                SpanUtils su = new SpanUtils();
                su.append("￥" + yuan)
                        .setForegroundColor(ContextCompat.getColor(mContext, R.color.price_color))
                        .setFontSize(SizeUtils.sp2px(14)).append(".")
                        .append(jiao)
                        .setForegroundColor(ContextCompat.getColor(mContext, R.color.price_color))
                        .setFontSize(SizeUtils.sp2px(12));
                item_course_free.setText(su.create());
            }
        }else {
            item_course_free.setText("暂不对外开放");
            item_course_free.setTextColor(CommonUtil.getColor(R.color.price_color));
            item_course_free.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }

        // The badge text is reset on every bind. The visibility call that follows setVisible wins,
        // so a hidden badge is GONE and takes no space.
        SuperButton img_vip = helper.getView(R.id.img_vip);
        img_vip.setText("VIP ");
        helper.setVisible(R.id.img_vip, showVip);
        helper.getView(R.id.img_vip).setVisibility(showVip ? View.VISIBLE : View.GONE);
    }
}
