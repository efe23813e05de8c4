/*
 * Course package section adapter that turns the parent's bean click into a position.
 * setViewClickListener wraps a FavorClickListener, finds the clicked bean in getData() and reports
 * its index.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.content.Context;

import com.dravadex.yunduoketang.net.response.bean.CoursePackageBeanSection;

import java.util.List;

/**
 * Course package cards in the given layouts; 取消收藏 reports the card's index in the list.
 */
public class HomeCourseFooterAdapter extends HomeCoursePkgMode1Adapter {

    public HomeCourseFooterAdapter(Context context, int layoutResId, int sectionHeadResId, List<CoursePackageBeanSection> data) {
        super(context, layoutResId, sectionHeadResId, data);
    }

    public interface FavorClickListener {
        void onClick(int position);
    }

    public void setViewClickListener(FavorClickListener listener) {
        setViewClickListener((ViewClickListener) bean -> {
            // Compares with ==, so only the very same object matches. The first match wins, and
            // with no match the listener is not called.
            for (int i = 0; i < getData().size(); i++) {
                if (getData().get(i).t == bean) {
                    listener.onClick(i);
                    return;
                }
            }
        });
    }
}
