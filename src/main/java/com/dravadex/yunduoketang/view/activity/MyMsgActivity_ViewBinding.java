/*
 * Binds the message screen's tab layout, title, back button and pager by id onto the activity's
 * fields, and makes the back button call back(). The one-argument constructor searches the window
 * decor view. unbind() clears all four fields and the listener, and a second call throws.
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

public class MyMsgActivity_ViewBinding implements Unbinder {
  private MyMsgActivity target;

  /**
   * Kept so unbind() can detach the back button's listener.
   */
  private View view7f0903b2;

  public MyMsgActivity_ViewBinding(MyMsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyMsgActivity_ViewBinding(final MyMsgActivity target, View source) {
    this.target = target;

    View view;
    target.slidingtablayout = Utils.findRequiredViewAsType(source, R.id.slidingtablayout, "field 'slidingtablayout'", SlidingTabLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // One lookup feeds both the mBack field and the back() click handler.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'mBack' and method 'back'");
    target.mBack = Utils.castView(view, R.id.toolbar_back, "field 'mBack'", Button.class);
    view7f0903b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpContent'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    MyMsgActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slidingtablayout = null;
    target.mTitle = null;
    target.mBack = null;
    target.mVpContent = null;

    // Detaching the listener drops its reference to the activity.
    view7f0903b2.setOnClickListener(null);
    view7f0903b2 = null;
  }
}
