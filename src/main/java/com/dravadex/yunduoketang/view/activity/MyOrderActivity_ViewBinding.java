/*
 * Lookups start at the source view and throw on a missing id; the back button's click reaches
 * back() through a debounced listener, and a second unbind throws IllegalStateException.
 */
package com.dravadex.yunduoketang.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.widget.NoScrollViewPager;

/**
 * Binds the pager, tab strip, title and back button of MyOrderActivity. unbind nulls them and
 * detaches the back listener.
 */
public class MyOrderActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as released.
   */
  private MyOrderActivity target;

  /**
   * Kept so that unbind can detach the back listener.
   */
  private View viewToolbarBack;

  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    // With no source given, lookups start at the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MyOrderActivity_ViewBinding(final MyOrderActivity target, View source) {
    this.target = target;

    View view;
    target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpContent'", NoScrollViewPager.class);
    target.slidingtablayout = Utils.findRequiredViewAsType(source, R.id.tl_2, "field 'slidingtablayout'", SlidingTabLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // The same view both fills mBack and carries the click listener.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'mBack' and method 'back'");
    target.mBack = Utils.castView(view, R.id.toolbar_back, "field 'mBack'", Button.class);
    viewToolbarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The debouncing listener ignores further clicks until it re-enables, so a double tap
        // calls back() once.
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    MyOrderActivity target = this.target;
    // Clearing target first makes a repeated unbind fail here instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpContent = null;
    target.slidingtablayout = null;
    target.mTitle = null;
    target.mBack = null;

    // Detaching the listener drops its reference to the activity.
    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;
  }
}
