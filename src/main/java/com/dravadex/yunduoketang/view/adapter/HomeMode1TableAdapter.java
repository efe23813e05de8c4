/*
 * Binds the top tab row, where each tab is an icon and a name. Each icon gets equal left and right
 * margins computed by setSingleLine from the screen width and a fixed icon width. The margin stays
 * 0 until setSingleLine runs, so call it before the rows are bound. Icons come from a local
 * resource or a remote URL.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.config.GlideApp;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.ScreenUtils;
import com.dravadex.yunduoketang.view.bean.HomeTopTabBean;

import java.util.List;

public class HomeMode1TableAdapter extends BaseQuickAdapter<HomeTopTabBean, BaseViewHolder> {
    Context context;
    int home_banner_item_space;
    boolean isSingleLine = false;

    public void setSingleLine(boolean singleLine) {
        isSingleLine = singleLine;
        if(isSingleLine){
            // 单行显示4个半，间距分为9份
            int home_banner_item_one_img_width = (int)context.getResources().getDimension(R.dimen.home_banner_item_one_img_width);
            // With a 1080px screen and 180px icons this gives (1080 - 810) / 9 = 30px on each
            // side.
            home_banner_item_space = (int)((ScreenUtils.getScreenWidth(context)-home_banner_item_one_img_width*4.5)/9.0);
        }else{
            // 单行显示4个，间距分为8份
            int home_banner_item_one_img_width = (int)context.getResources().getDimension(R.dimen.home_banner_item_one_img_width);
            // With a 1080px screen and 180px icons this gives (1080 - 720) / 8 = 45px on each
            // side.
            home_banner_item_space = (ScreenUtils.getScreenWidth(context)-home_banner_item_one_img_width*4)/8;
        }
    }

    public HomeMode1TableAdapter(Context context, List<HomeTopTabBean> data) {
        super(R.layout.item_home_mode1_top_tab, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeTopTabBean item) {
        ImageView item_image = helper.getView(R.id.item_image);
        LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) item_image.getLayoutParams();
        // The icon's existing LinearLayout params are changed in place with the margin last
        // computed by setSingleLine.
        llp.setMargins(home_banner_item_space,0,home_banner_item_space,0);
        selectTabImage(item_image,item);
        helper.setText(R.id.item_name, item.getName());
    }

    private void selectTabImage(ImageView imageView , HomeTopTabBean bean){
        // An empty ico uses the bean's local resource id. Otherwise the URL is loaded with my_home
        // as the error image and no placeholder.
        if(CheckUtil.isEmpty(bean.getIco())){
            imageView.setImageResource(bean.getImgResId());
        }else {
            GlideApp.with(context)
                    .load(CommonUtil.getImageUrl(bean.getIco()))
                    .error(R.mipmap.my_home)
                    .into(imageView);
        }
    }

}
