/*
 * Base for course detail tabs drawn as a list of text rows. initView inflates fragment_meet_list,
 * finds the row container and calls the subclass's fillRows, which adds rows through addRow.
 * Scroll checks and flings passed in from outside act on the content view.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravadex.yunduoketang.R;

/**
 * A course detail page that lists text rows.
 */
abstract class MeetRowsFragment extends ScrollBaseFragment {
    /**
     * Null until initView, so addRow only works from fillRows onward.
     */
    ViewGroup rows;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_meet_list);
        rows = mContentView.findViewById(R.id.li_rows);
        fillRows();
    }

    abstract void fillRows();

    TextView addRow(String text) {
        // Inflated against rows for its layout params but not attached, then added once; returned
        // so callers can set a click listener.
        TextView row = (TextView) LayoutInflater.from(context).inflate(R.layout.item_meet_row, rows, false);
        row.setText(text);
        rows.addView(row);
        return row;
    }

    @Override
    protected void setListener() {
    }

    @Override
    public void onFirstUserVisible(boolean isFirstUserVisible) {
    }

    @Override
    public void onUserVisible() {
    }

    @Override
    public void onUserInvisible() {
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return mContentView.canScrollVertically(direction);
    }

    @Override
    public void onFlingOver(int y, long duration) {
        mContentView.scrollBy(0, y);
    }
}
