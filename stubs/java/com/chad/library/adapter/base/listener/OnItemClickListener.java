// Stand-in for BaseRecyclerViewAdapterHelper's touch click listener (not served by any registry):
// a tap on a row, but not on one of its clickable children, is reported as an item click.
package com.chad.library.adapter.base.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class OnItemClickListener implements RecyclerView.OnItemTouchListener {
    private GestureDetector mDetector;

    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (mDetector == null) {
            mDetector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent ev) {
                    View row = rv.findChildViewUnder(ev.getX(), ev.getY());
                    BaseQuickAdapter adapter = (BaseQuickAdapter) rv.getAdapter();
                    // In this stub a tap counts as a child click when it lands on any shown
                    // descendant that has a click listener; the library checks only the views
                    // registered through addOnClickListener.
                    if (row != null && !onClickableChild(row, ev.getX() - row.getLeft(), ev.getY() - row.getTop())) {
                        int position = rv.getChildAdapterPosition(row) - adapter.getHeaderLayoutCount();
                        if (position >= 0 && position < adapter.getData().size()) {
                            onSimpleItemClick(adapter, row, position);
                        }
                    }
                    return false;
                }
            });
        }
        mDetector.onTouchEvent(e);
        return false;
    }

    private static boolean onClickableChild(View view, float x, float y) {
        if (!(view instanceof ViewGroup)) {
            return false;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.isShown() && x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()
                    && (child.hasOnClickListeners() || onClickableChild(child, x - child.getLeft(), y - child.getTop()))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
