/*
 * Binds news items into a flat list. Each row shows an image with a fallback drawable, the title,
 * the click count and a time line. The root view registers a child click for the adapter's
 * listener.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.config.GlideApp;
import com.dravadex.yunduoketang.net.response.bean.NewsListBean;
import com.dravadex.yunduoketang.util.CommonUtil;

import java.util.ArrayList;

public class HomeMode1NewsAdapter extends BaseQuickAdapter<NewsListBean, BaseViewHolder> {
    Context context;
    public HomeMode1NewsAdapter(Context context, ArrayList<NewsListBean> news) {
        super(R.layout.item_home_mode6_news, news);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsListBean item) {
        helper.addOnClickListener(R.id.item_course_root);

        ImageView imageView = helper.getView(R.id.img_portrait);

        GlideApp.with(mContext)
                .load(CommonUtil.getImageUrl(item.getNewsPic()))
                .placeholder(R.mipmap.zuixin)
                .error(R.mipmap.zuixin)
                .into(imageView);


        SimplifySpanBuild simplifySpanBuild = new SimplifySpanBuild();
        // Only a recommendFlag of exactly 1 adds the bold blue "推荐" tag, so the line reads "推荐  "
        // followed by publishTime. Any other value shows publishTime alone.
        if(item.getRecommendFlag() == 1){
            simplifySpanBuild.append(new SpecialTextUnit("推荐", CommonUtil.getColor(R.color.blue)).useTextBold())
                    .append("  "+item.getPublishTime())
                    .build();
        }else{
            simplifySpanBuild.append(item.getPublishTime())
                    .build();
        }

        // The count is prefixed with a space, so 42 shows " 42".
        helper.setText(R.id.item_news_people, " "+String.valueOf(item.getClickCount()));
        helper.setText(R.id.item_news_time, simplifySpanBuild.build());

        helper.setText(R.id.item_news_title, item.getNewsTitle());

        // Shows the divider on every row but the last, which hides it even on a recycled view
        // that showed it. With 5 items, positions 0 to 3 qualify.
        helper.setVisible(R.id.line0, getItemCount()-2 >= helper.getLayoutPosition());
    }

}
