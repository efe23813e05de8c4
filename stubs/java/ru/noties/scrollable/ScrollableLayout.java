// Stand-in for the Scrollable library's layout (served by no registry): a vertical LinearLayout
// whose header scrolls away; it asks its delegate whether the page below can scroll, and hands a
// fling that ends at the top on to its listener.
package ru.noties.scrollable;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class ScrollableLayout extends LinearLayout {
    private boolean mSelfUpdateScroll;
    private View mDraggableView;
    private CanScrollVerticallyDelegate mDelegate;
    private OnFlingOverListener mFlingOverListener;

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** True while the layout leaves its scroll alone (the player fills the screen). */
    public void setSelfUpdateScroll(boolean selfUpdateScroll) {
        mSelfUpdateScroll = selfUpdateScroll;
    }

    public void setDraggableView(View view) {
        mDraggableView = view;
    }

    public void setCanScrollVerticallyDelegate(CanScrollVerticallyDelegate delegate) {
        mDelegate = delegate;
    }

    public void setOnFlingOverListener(OnFlingOverListener listener) {
        mFlingOverListener = listener;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return mDelegate != null ? mDelegate.canScrollVertically(direction) : super.canScrollVertically(direction);
    }

    /** Scrolls the header to y; the caller sets the duration and starts it. */
    public ValueAnimator animateScroll(int y) {
        ValueAnimator animator = ValueAnimator.ofInt(getScrollY(), y);
        animator.addUpdateListener(a -> {
            if (!mSelfUpdateScroll) {
                scrollTo(0, (int) a.getAnimatedValue());
            }
        });
        return animator;
    }
}
