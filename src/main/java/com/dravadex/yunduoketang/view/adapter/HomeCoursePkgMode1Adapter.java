/*
 * Binds a sectioned list of course packages. Each item row shows a cover, name, a
 * stage/lesson/learner summary and a status label. What the label shows depends on type: price,
 * free or not-open for the showcase, learning percent for the user's own packages, or a "cancel
 * favourite" link that hands the bean to ViewClickListener. When mStatus is non-zero a checkbox
 * column appears, and ticking it writes the choice into the bean through setChose. Because the
 * choice lives in the bean, it survives view recycling. createBitmap is a standalone helper that
 * renders text as a cut-out in white and is not used by binding.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.config.GlideApp;
import com.dravadex.yunduoketang.net.response.bean.CoursePackageBean;
import com.dravadex.yunduoketang.net.response.bean.CoursePackageBeanSection;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.TextViewUtils;

import java.util.List;

public class HomeCoursePkgMode1Adapter extends BaseSectionQuickAdapter<CoursePackageBeanSection, BaseViewHolder> {
    Context context;
    /**
     * Null until setViewClickListener is called, and the favourite click does nothing while
     * CheckUtil reports it empty.
     */
    ViewClickListener viewClickListener;
    public void setVisAgreement(boolean visAgreement) {
        this.visAgreement = visAgreement;
    }

    /**
     * False by default, so the agreement row stays hidden for every item until
     * setVisAgreement(true) is called.
     */
    boolean visAgreement = false;
    /**
     * Uses the default item and header layouts.
     */
    public HomeCoursePkgMode1Adapter(Context context, List<CoursePackageBeanSection> courseBeanSectionList) {
        this(context, R.layout.item_home_mode1_footer_course, R.layout.item_home_mode1_title, courseBeanSectionList);
    }

    public HomeCoursePkgMode1Adapter(Context context, int layoutResId, int sectionHeadResId, List<CoursePackageBeanSection> courseBeanSectionList) {
        super(layoutResId, sectionHeadResId, courseBeanSectionList);
        this.context = context;
        // Construction always starts in showcase mode, so call setType afterwards to switch.
        type = TYPE_SHOW_COURSEPACKAGE;
    }

    /**
     * If type is none of these three values, convert leaves the status label untouched, and a
     * recycled view keeps its previous text.
     */
    public static final int TYPE_SHOW_COURSEPACKAGE = 1001;
    public static final int TYPE_MYCOURSEPACKAGE = 1002;
    public static final int TYPE_FAVORITE_COURSEPACKAGE = 1003;

    int type = TYPE_SHOW_COURSEPACKAGE;
    /**
     * 0 hides every checkbox column, and any other value shows them.
     */
    public int mStatus = 0;

    public void setViewClickListener(ViewClickListener viewClickListener) {
        this.viewClickListener = viewClickListener;
    }

    public void setmStatus(int mStatus) {
        this.mStatus = mStatus;
    }
    public void setType(int type) {
        this.type = type;
    }


    @Override
    protected void convertHead(BaseViewHolder helper, CoursePackageBeanSection item) {
        helper.setText(R.id.item_home_title_name, item.header);
        helper.addOnClickListener(R.id.item_home_title_more);
    }

    @Override
    protected void convert(BaseViewHolder helper, CoursePackageBeanSection item) {
        CoursePackageBean bean = item.t;
        ImageView item_course_image = helper.getView(R.id.item_course_image);
        TextView item_home_title_name = helper.getView(R.id.item_home_title_name);//标题
        TextView item_course_people = helper.getView(R.id.item_course_people);//说明
        TextView item_course_free = helper.getView(R.id.item_course_free);//开放

        LinearLayout item_course_agreement = helper.getView(R.id.item_course_agreement);
        // The row shows only when the bean offers a protocol and the adapter enables agreements.
        // Its click is registered either way and is delivered through the adapter's child-click
        // listener.
        item_course_agreement.setVisibility(bean.isShowProtocol() && visAgreement? View.VISIBLE : View.GONE);
        helper.addOnClickListener(R.id.item_course_agreement);

        FrameLayout item_course_check_layout = helper.getView(R.id.item_course_check_layout);
        CheckBox item_course_check = helper.getView(R.id.item_course_check);

        TextViewUtils.setText(item_home_title_name, bean.getName());
        GlideApp.with(context)
                .load(CommonUtil.getImageUrl(bean.getCover()))
                .placeholder(R.mipmap.img_default)
                .error(R.mipmap.img_default)
                .into(item_course_image);
        // With 3 stages, 12 lessons and 40 learners this builds "阶段 3 • 课程 12 • 40人已学习".
        String statusName = "";
        statusName += "阶段 "+ bean.getStageCount()+" • "+"课程 " +bean.getCountLesson()+" • ";
        statusName += bean.getTotalCount()+"人已学习";
        TextViewUtils.setText(item_course_people, statusName);
        // The showcase branch always uses realPrice, and a price of 0 shows the free label.
        if(type == TYPE_SHOW_COURSEPACKAGE){
            if(bean.getSellType() == 0){
                if(bean.getRealPrice() == 0) {
                    item_course_free.setText("免费");
                    item_course_free.setTextColor(CommonUtil.getColor(R.color.free_color));
                }else{
                    // The price is split at its dot. If the formatter returned "12.50", the label
                    // reads a bold 14sp "￥12", then ".", then "50" at 12sp, all in price_color.
                    String value = CommonUtil.covertYuanToString(bean.getRealPrice());
                    String yuan = "";
                    String jiao = "";
                    if(value.contains(".") && value.split("\\.").length>1){
                        String[] values = value.split("\\.");
                        yuan = values[0];
                        jiao = values[1];
                    }else {
                        yuan = value;
                    }
                    SpanUtils su = new SpanUtils();
                    su.append("￥"+yuan)
                            .setForegroundColor(ContextCompat.getColor(mContext, R.color.price_color))
                            .setFontSize(SizeUtils.sp2px(14))
                            .setBold()
                            .append(".")
                            .setForegroundColor(ContextCompat.getColor(mContext, R.color.price_color))
                            .append(jiao)
                            .setForegroundColor(ContextCompat.getColor(mContext, R.color.price_color))
                            .setFontSize(SizeUtils.sp2px(12));
                    item_course_free.setText(su.create());
                }
            }else {
                item_course_free.setText("暂不对外开放");
                item_course_free.setTextColor(CommonUtil.getColor(R.color.price_color));
            }
        }else if(type == TYPE_MYCOURSEPACKAGE){
            // A percent of 75 shows "学习进度：75%" in blue.
            item_course_free.setText("学习进度："+bean.getClassPackageLearnPercent()+"%");
            item_course_free.setTextColor(CommonUtil.getColor(R.color.blue));
        }else if(type == TYPE_FAVORITE_COURSEPACKAGE){
            // setCompoundDrawables draws with the bounds already on the drawable, so they are set
            // to its minimum size before attaching it.
            Drawable drawable= context.getResources().getDrawable(R.mipmap.pitchon);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            item_course_free.setCompoundDrawables(drawable, null, null, null);
            item_course_free.setText("取消收藏");
            item_course_free.setTextColor(CommonUtil.getColor(R.color.gray_four));
            // A new listener is set on every bind so that it captures this row's bean.
            item_course_free.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(CheckUtil.isNotEmpty(viewClickListener)){
                        viewClickListener.onClick(bean);
                    }
                }
            });
        }

        if(mStatus==0){
            item_course_check_layout.setVisibility(View.GONE);
        }else {
            item_course_check_layout.setVisibility(View.VISIBLE);
        }
        // The previous bind's listener is dropped first, so setting this row's state does not
        // write it into that earlier bean.
        item_course_check.setOnCheckedChangeListener(null);
        // This runs while no listener is attached, so restoring the state from bean.isChose does
        // not fire a write.
        if(bean.isChose()){
            item_course_check.setChecked(true);
        }else {
            item_course_check.setChecked(false);
        }
        // Each bind attaches a listener bound to the current bean, so user ticks update only that
        // bean's chose flag.
        item_course_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                bean.setChose(isChecked);
            }
        });
    }

    /**
     * Receives the bean whose "取消收藏" label was tapped in favourite mode.
     */
    public interface ViewClickListener {
        void onClick(CoursePackageBean bean);
    }

    /**
     * Measures the text with fake bold, then makes a bitmap 10px wider than the text and 10px
     * taller than textSize. It fills the bitmap white and draws the text at x 5 with its baseline
     * at textSize. Because of SRC_OUT, the text pixels over the opaque white become transparent,
     * cutting the text out. For a width of 40 and textSize 20 the bitmap is 50 by 30.
     */
    public Bitmap createBitmap(String codeNum, int textSize) {
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        paint.setAntiAlias(true);

        paint.setFakeBoldText(true);

        float width = paint.measureText(codeNum);
        Bitmap bitmap = Bitmap.createBitmap((int) width + 10, textSize + 10, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawText(codeNum, 5, textSize, paint);
        return bitmap;
    }
}
