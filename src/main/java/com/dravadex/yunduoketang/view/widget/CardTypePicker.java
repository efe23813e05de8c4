package com.dravadex.yunduoketang.view.widget;

import android.app.Activity;
import android.app.AlertDialog;

import cn.addapp.pickers.listeners.OnItemPickListener;

import java.util.List;

/**
 * A titled list to pick one item from. The offset, the rows a wheel shows around the chosen one,
 * means nothing to a list.
 */
public class CardTypePicker {
    private final Activity mActivity;
    private final List<String> mItems;
    private final String mTitle;
    private OnItemPickListener<String> mListener;

    public CardTypePicker(Activity activity, List<String> items, int offset, String title) {
        mActivity = activity;
        mItems = items;
        mTitle = title;
    }

    public void setOnItemPickListener(OnItemPickListener<String> listener) {
        mListener = listener;
    }

    public void show() {
        new AlertDialog.Builder(mActivity)
                .setTitle(mTitle)
                .setItems(mItems.toArray(new String[0]), (dialog, which) -> {
                    if (mListener != null) {
                        mListener.onItemPicked(which, mItems.get(which));
                    }
                })
                .show();
    }
}
