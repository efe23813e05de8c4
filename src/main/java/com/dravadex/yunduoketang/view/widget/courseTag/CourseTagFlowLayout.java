/*
 * Arranges children in rows, wrapping when the next child would pass the inner width. onMeasure
 * counts the rows, and when folded it makes every child past the first row GONE. onLayout places
 * children using the same wrap rule. Children must carry MarginLayoutParams, which the three
 * params overrides supply and check. setFold forces a new measure.
 */
package com.dravadex.yunduoketang.view.widget.courseTag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its tags out in rows, left to right, wrapping at its width; folded, it shows the first row.
 */
public class CourseTagFlowLayout extends ViewGroup {
    private boolean mFold;

    public CourseTagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isFold() {
        return mFold;
    }

    public void setFold(boolean fold) {
        mFold = fold;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Inner width used for the wrap test, e.g. a 300 px spec with 10 px padding on each side
        // leaves 280.
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        int rows = 1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            // The x > 0 test keeps a child wider than the row at the start of its own row, instead
            // of leaving an empty row above it.
            if (x > 0 && x + childWidth > width) {
                x = 0;
                y += rowHeight;
                rowHeight = 0;
                rows++;
            }
            // When folded, every child on row two or later becomes GONE; unfolding makes them
            // VISIBLE again on the next measure.
            child.setVisibility(mFold && rows > 1 ? GONE : VISIBLE);
            x += childWidth;
            // When folded, later rows add no height, so rowHeight stays the first row's height.
            if (!mFold || rows == 1) {
                rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            }
        }
        // When folded, y is dropped and only the first row counts; e.g. rows of 40 and 30 px with
        // 8 px vertical padding give 78 unfolded and 48 folded.
        int height = (mFold ? 0 : y) + rowHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            // This is onMeasure's wrap test shifted by the left padding, so rows break where they
            // were counted.
            if (x > getPaddingLeft() && x + childWidth > width) {
                x = getPaddingLeft();
                y += rowHeight;
                rowHeight = 0;
            }
            child.layout(x + lp.leftMargin, y + lp.topMargin, x + lp.leftMargin + child.getMeasuredWidth(), y + lp.topMargin + child.getMeasuredHeight());
            x += childWidth;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
