// Stand-in for LQRRecyclerView (not served by any registry): a RecyclerView in one grid column,
// with a scroll listener and a move that puts a row at the top.
package com.lqr.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LQRRecyclerView extends RecyclerView {

    public interface OnScrollListenerExtension {
        void onScrollStateChanged(RecyclerView recyclerView, int newState);

        void onScrolled(RecyclerView recyclerView, int dx, int dy);
    }

    public LQRRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, 1));
    }

    public void setOnScrollListenerExtension(OnScrollListenerExtension listener) {
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                listener.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                listener.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    public void moveToPosition(int position) {
        ((GridLayoutManager) getLayoutManager()).scrollToPositionWithOffset(position, 0);
    }
}
