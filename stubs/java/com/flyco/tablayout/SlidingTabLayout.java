// Stand-in for FlycoTabLayout's SlidingTabLayout (not served by any registry): a row of title tabs
// over a ViewPager, the selected one in its own colour over an indicator, with an underline and
// dividers; a tap on a tab moves the pager and tells the listener.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * A LinearLayout, so tabs wider than the view do not scroll into sight, unlike FlycoTabLayout's
 * SlidingTabLayout, which is a HorizontalScrollView.
 */
public class SlidingTabLayout extends LinearLayout implements ViewPager.OnPageChangeListener {
    private final Paint mPaint = new Paint();
    private final float mDensity;
    private ViewPager mViewPager;
    private String[] mTitles = new String[0];
    private int mCurrentTab;
    private float mTabWidth;
    private int mIndicatorColor = Color.BLUE;
    private int mUnderlineColor = Color.LTGRAY;
    private int mDividerColor = Color.LTGRAY;
    private int mTextSelectColor = Color.BLACK;
    private int mTextUnselectColor = Color.GRAY;
    private OnTabSelectListener mListener;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        mDensity = context.getResources().getDisplayMetrics().density;
    }

    /** One tab a title; titles and pages must be as many. */
    public void setViewPager(ViewPager viewPager, String[] titles) {
        // Nothing checks that the pager and its adapter exist, that titles is non-empty or that it
        // matches the page count; FlycoTabLayout throws IllegalStateException in each of those
        // cases.
        mViewPager = viewPager;
        mTitles = titles;
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        removeAllViews();
        mCurrentTab = mViewPager.getCurrentItem();
        for (int i = 0; i < mTitles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(mTitles[i]);
            tab.setGravity(Gravity.CENTER);
            final int position = i;
            tab.setOnClickListener(v -> onTabClick(position));
            addView(tab, mTabWidth > 0 ? new LayoutParams((int) (mTabWidth * mDensity), LayoutParams.MATCH_PARENT)
                    : new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        updateTabs();
    }

    private void onTabClick(int position) {
        if (position == mCurrentTab) {
            if (mListener != null) {
                mListener.onTabReselect(position);
            }
            return;
        }
        setCurrentTab(position);
        if (mListener != null) {
            mListener.onTabSelect(position);
        }
    }

    public void setCurrentTab(int currentTab) {
        mViewPager.setCurrentItem(currentTab, false);
    }

    /** Each tab this many dp wide, from the next setViewPager on; else the tabs share the row. */
    public void setTabWidth(float tabWidth) {
        // Only stored here; FlycoTabLayout converts the value and restyles the existing tabs at
        // once.
        mTabWidth = tabWidth;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    public void setIndicatorColor(int color) {
        mIndicatorColor = color;
        invalidate();
    }

    public void setUnderlineColor(int color) {
        mUnderlineColor = color;
        invalidate();
    }

    public void setDividerColor(int color) {
        mDividerColor = color;
        invalidate();
    }

    public void setTextSelectColor(int color) {
        mTextSelectColor = color;
        updateTabs();
    }

    public void setTextUnselectColor(int color) {
        mTextUnselectColor = color;
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == mCurrentTab ? mTextSelectColor : mTextUnselectColor);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        mPaint.setColor(mUnderlineColor);
        canvas.drawRect(0, height - mDensity, getWidth(), height, mPaint);
        mPaint.setColor(mDividerColor);
        for (int i = 1; i < getChildCount(); i++) {
            float x = getChildAt(i).getLeft();
            canvas.drawRect(x - mDensity / 2, height / 4f, x + mDensity / 2, height * 3 / 4f, mPaint);
        }
        if (mCurrentTab < getChildCount()) {
            View tab = getChildAt(mCurrentTab);
            mPaint.setColor(mIndicatorColor);
            canvas.drawRect(tab.getLeft(), height - 2 * mDensity, tab.getRight(), height, mPaint);
        }
    }

    /**
     * Empty, so the indicator jumps to the new tab only on onPageSelected, where FlycoTabLayout's
     * indicator follows the swipe.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentTab = position;
        updateTabs();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
