package com.dravadex.yunduoketang.view.divider;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A divider beside each row, drawn with the paint its provider gives for the row (its stroke width
 * is the divider's thickness), unless the visibility provider hides it.
 */
public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {

    public interface PaintProvider {
        Paint dividerPaint(int position, RecyclerView parent);
    }

    public interface VisibilityProvider {
        boolean shouldHideDivider(int position, RecyclerView parent);
    }

    private final PaintProvider mPaintProvider;
    private final VisibilityProvider mVisibilityProvider;

    protected FlexibleDividerDecoration(PaintProvider paintProvider, VisibilityProvider visibilityProvider) {
        mPaintProvider = paintProvider;
        mVisibilityProvider = visibilityProvider;
    }

    /** Where the divider of the row goes, size thick. */
    protected abstract Rect getDividerBound(int position, RecyclerView parent, View child, int size);

    /** Leaves room of size beside the row for its divider. */
    protected abstract void setItemOffsets(Rect outRect, int size);

    /** The row's divider paint, or null when it has none. */
    private Paint paint(int position, RecyclerView parent) {
        if (position == RecyclerView.NO_POSITION || mVisibilityProvider.shouldHideDivider(position, parent)) {
            return null;
        }
        return mPaintProvider.dividerPaint(position, parent);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            Paint paint = paint(position, parent);
            if (paint != null) {
                c.drawRect(getDividerBound(position, parent, child, (int) paint.getStrokeWidth()), paint);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Paint paint = paint(parent.getChildAdapterPosition(view), parent);
        setItemOffsets(outRect, paint == null ? 0 : (int) paint.getStrokeWidth());
    }
}
