package com.dravadex.yunduoketang.util;

import android.view.View;

import com.dravadex.yunduoketang.database.bean.MarqueeBean;

import marquee.MarqueeView;

/**
 * Runs the stored marquee text over a video.
 */
public class MarqueeSetDataUtlis {

    public static void setMarqueeData(MarqueeBean bean, MarqueeView view) {
        view.setText(bean.getText());
        view.setVisibility(View.VISIBLE);
    }
}
