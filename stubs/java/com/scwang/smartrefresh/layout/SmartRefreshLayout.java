// Stand-in for SmartRefreshLayout (not served by any registry): a frame around the content that
// refreshes when pulled down at the top and loads more when pushed up at the bottom (if enabled),
// calling its listeners once until finished.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * No header or footer view is shown here, unlike SmartRefreshLayout, which displays one while
 * refreshing or loading more.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableLoadMore = true;
    private boolean mRefreshing;
    private boolean mLoading;
    private float mDownY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public boolean autoRefresh() {
        if (mRefreshing || mRefreshListener == null) {
            return false;
        }
        mRefreshing = true;
        mRefreshListener.onRefresh(this);
        return true;
    }

    public boolean autoLoadMore() {
        if (mLoading || !mEnableLoadMore || mLoadMoreListener == null) {
            return false;
        }
        mLoading = true;
        mLoadMoreListener.onLoadMore(this);
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        mRefreshing = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        mLoading = false;
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && getChildCount() > 0) {
            float dy = ev.getY() - mDownY;
            View content = getChildAt(0);
            int slop = getHeight() / 5;
            if (dy > slop && !content.canScrollVertically(-1)) {
                autoRefresh();
            } else if (dy < -slop && !content.canScrollVertically(1)) {
                autoLoadMore();
            }
        }
        return false;
    }
}
