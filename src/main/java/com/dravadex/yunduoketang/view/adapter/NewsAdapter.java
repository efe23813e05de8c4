/*
 * Shows one news item per row: the title, a line with an optional recommend tag and the publish
 * time, the click count, and an image loaded through Glide. getRecommendText builds the
 * tag-and-time line with SpanUtils.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.text.SpannableStringBuilder;
import android.widget.ImageView;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.config.GlideApp;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.view.bean.NewsBean;

import java.util.List;

public class NewsAdapter extends BaseQuickAdapter<NewsBean, BaseViewHolder> {


    public NewsAdapter(List<NewsBean> data) {
        super(R.layout.item_news, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsBean item) {
        helper.setText(R.id.title, item.getNewsTitle());
        helper.setText(R.id.tv_recommand, getRecommendText(item));
        // The count is turned into text with String.valueOf and a leading space.
        helper.setText(R.id.item_news_people, " " + String.valueOf(item.getClickCount()));
        ImageView imgNews = helper.getView(R.id.img_news);
        // Glide loads the URL built by CommonUtil.getImageUrl into the row's image, showing the
        // same mipmap while it loads and if the load fails.
        GlideApp.with(mContext)
                .load(CommonUtil.getImageUrl(item.getNewsPic()))
                .placeholder(R.mipmap.zuixin)
                .error(R.mipmap.zuixin)
                .into(imgNews);
    }

    private SpannableStringBuilder getRecommendText(NewsBean item) {
        int recommendFlag = item.getRecommendFlag();//是否推荐 1 推荐
        SpanUtils spanUtils = new SpanUtils();
        // Only a flag of exactly 1 adds the bold blue tag and a 32-unit space; any other value
        // leaves just the time. The true argument to setFontSize makes 12 a dp size.
        if (recommendFlag == 1) {
            spanUtils.append(mContext.getString(R.string.recommand)).setForegroundColor(CommonUtil.getColor(R.color.blue)).setFontSize(12, true)
                    .setBold().appendSpace(32);
        }

        spanUtils.append(item.getPublishTimeStr()).setFontSize(12, true).setForegroundColor(CommonUtil.getColor(R.color.news_grey));
        return spanUtils.create();
    }
}
