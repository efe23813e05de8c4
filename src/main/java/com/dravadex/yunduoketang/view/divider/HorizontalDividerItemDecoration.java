/*
 * Places each divider directly below its row and reserves the same height beneath the row, so the
 * line fills that gap instead of covering content. Horizontally it spans the parent's width minus
 * its padding and the per-position margins from the provider.
 */
package com.dravadex.yunduoketang.view.divider;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A line under each row of a vertical list, inset by the margins its provider gives.
 */
public class HorizontalDividerItemDecoration extends FlexibleDividerDecoration {

    public interface MarginProvider {
        int dividerLeftMargin(int position, RecyclerView parent);

        int dividerRightMargin(int position, RecyclerView parent);
    }

    private final MarginProvider mMarginProvider;

    public HorizontalDividerItemDecoration(PaintProvider paintProvider, VisibilityProvider visibilityProvider,
                                           MarginProvider marginProvider) {
        super(paintProvider, visibilityProvider);
        mMarginProvider = marginProvider;
    }

    @Override
    protected Rect getDividerBound(int position, RecyclerView parent, View child, int size) {
        // Adding translationY keeps the line with a row that is being animated; e.g. bottom 200
        // and translation -10 give top 190, and size 2 gives bottom 192.
        int top = child.getBottom() + (int) child.getTranslationY();
        return new Rect(parent.getPaddingLeft() + mMarginProvider.dividerLeftMargin(position, parent), top,
                parent.getWidth() - parent.getPaddingRight() - mMarginProvider.dividerRightMargin(position, parent),
                top + size);
    }

    @Override
    protected void setItemOffsets(Rect outRect, int size) {
        outRect.set(0, 0, 0, size);
    }
}
