/*
 * Binds course cards into a flat list. Each card shows a cover loaded from coverUrl, the name, a
 * learner count that adds the base and buy counts, and a price label. setShowCurrentPrice chooses
 * between current and real price. Rows already bound keep their old label until they are bound
 * again.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.config.GlideApp;
import com.dravadex.yunduoketang.net.response.bean.CourseBean;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;

import java.util.ArrayList;

public class HomeMode1TechAdapter extends BaseQuickAdapter<CourseBean, BaseViewHolder> {
    Context context;
    /**
     * Defaults to false, so realPrice is shown until setShowCurrentPrice(true) is called.
     */
    boolean showCurrentPrice;
    public void setShowCurrentPrice(boolean showCurrentPrice) {
        this.showCurrentPrice = showCurrentPrice;
    }

    public HomeMode1TechAdapter(Context context, ArrayList<CourseBean> beans) {
        super(R.layout.item_technology, beans);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseBean item) {
        RoundedImageView iv_image = helper.getView(R.id.iv_image);
        GlideApp.with(context)
                .load(CommonUtil.getImageUrl(item.getCoverUrl()))
                .placeholder(R.mipmap.img_default)
                .error(R.mipmap.img_default)
                .into(iv_image);
        helper.setText(R.id.tv_title, item.getName());
        // A count that CheckUtil.isNotEmpty rejects counts as 0. With baseNums 100 and buyNums 23
        // the left label reads "123".
        int allNums = CheckUtil.isNotEmpty(item.getBaseNums()) ? item.getBaseNums() : 0;
        int buyNums = CheckUtil.isNotEmpty(item.getBuyNums()) ? item.getBuyNums() : 0;
        allNums = allNums + buyNums;
        helper.setText(R.id.tv_left, String.format("%d", allNums));
        TextView tv_right = helper.getView(R.id.tv_right);
        double price = 0.00;
        if(showCurrentPrice){
            price = item.getCurrentPrice();
        }else{
            price = item.getRealPrice();
        }
        // sellType 0 shows the price or "免费"; any other value shows the not-open text.
        if(item.getSellType() == 0) {
            // An exact 0 shows "免费" in free_color at 14sp.
            if (price == 0) {
                tv_right.setText("免费");
                tv_right.setTextColor(CommonUtil.getColor(R.color.free_color));
                tv_right.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            } else {
                // The formatted price is split at its dot. If it were "12.50", the label reads a
                // bold 14sp "￥12", then ".", then "50" at 12sp. The TextView's own colour and size
                // are not reset here, because the spans carry them.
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
                        .setFontSize(SizeUtils.sp2px(14))
                        .setBold()
                        .append(".")
                        .setForegroundColor(ContextCompat.getColor(mContext, R.color.price_color))
                        .append(jiao)
                        .setForegroundColor(ContextCompat.getColor(mContext, R.color.price_color))
                        .setFontSize(SizeUtils.sp2px(12));
                tv_right.setText(su.create());
            }
        } else {
            // The not-open branch resets both colour and size, since a recycled view may still
            // carry the free label's styling.
            tv_right.setText("暂不对外开放");
            tv_right.setTextColor(CommonUtil.getColor(R.color.price_color));
            tv_right.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }
    }

}
