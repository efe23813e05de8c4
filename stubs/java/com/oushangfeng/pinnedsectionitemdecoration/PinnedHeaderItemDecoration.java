// Stand-in for PinnedSectionItemDecoration (not served by any registry): draws the row of the given
// type that heads the first visible row on top of the list, pushed up by the next one, and, when
// enabled, the divider drawable under each row.
package com.oushangfeng.pinnedsectionitemdecoration;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class PinnedHeaderItemDecoration extends RecyclerView.ItemDecoration {
    private final int mType;
    private final int mDividerId;
    private final boolean mEnableDivider;
    private RecyclerView.ViewHolder mPinned;

    private PinnedHeaderItemDecoration(Builder builder) {
        mType = builder.mType;
        mDividerId = builder.mDividerId;
        mEnableDivider = builder.mEnableDivider;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (!mEnableDivider || mDividerId == 0) {
            return;
        }
        Drawable divider = ContextCompat.getDrawable(parent.getContext(), mDividerId);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            divider.setBounds(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + divider.getIntrinsicHeight());
            divider.draw(c);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null || parent.getChildCount() == 0) {
            return;
        }
        int position = parent.getChildAdapterPosition(parent.getChildAt(0));
        while (position >= 0 && adapter.getItemViewType(position) != mType) {
            position--;
        }
        if (position < 0) {
            return;
        }
        if (mPinned == null) {
            mPinned = adapter.createViewHolder(parent, mType);
        }
        adapter.bindViewHolder(mPinned, position);
        View view = mPinned.itemView;
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        int height = view.getLayoutParams() != null ? view.getLayoutParams().height : 0;
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), height > 0
                ? View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY) : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, width, view.getMeasuredHeight());
        int top = 0;
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int childPosition = parent.getChildAdapterPosition(child);
            if (childPosition >= 0 && adapter.getItemViewType(childPosition) == mType && child.getTop() < view.getHeight()) {
                top = Math.min(0, child.getTop() - view.getHeight());
                break;
            }
        }
        c.save();
        c.translate(parent.getPaddingLeft(), top);
        view.draw(c);
        c.restore();
    }

    public static class Builder {
        private final int mType;
        private int mDividerId;
        private boolean mEnableDivider;

        public Builder(int type) {
            mType = type;
        }

        public Builder setDividerId(int dividerId) {
            mDividerId = dividerId;
            return this;
        }

        public Builder enableDivider(boolean enableDivider) {
            mEnableDivider = enableDivider;
            return this;
        }

        public PinnedHeaderItemDecoration create() {
            return new PinnedHeaderItemDecoration(this);
        }
    }
}
