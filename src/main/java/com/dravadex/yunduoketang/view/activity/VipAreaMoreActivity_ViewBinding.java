/*
 * Connects a VipAreaMoreActivity to its toolbar back button, title, content pager and tab layout,
 * and wires the back button's click to back(). unbind undoes all of this and may run only once.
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

public class VipAreaMoreActivity_ViewBinding implements Unbinder {
  private VipAreaMoreActivity target;

  /**
   * Held only so unbind can detach the back button's listener after the activity's fields are
   * cleared.
   */
  private View backClickView;

  public VipAreaMoreActivity_ViewBinding(VipAreaMoreActivity target) {
    // Looks the views up from the decor view, so the content view must be set first, or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public VipAreaMoreActivity_ViewBinding(final VipAreaMoreActivity target, View source) {
    this.target = target;

    View view;
    // The back button is looked up once and used both as the mBack field and as the click target.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mBack' and method 'back'");
    target.mBack = Utils.castView(view, R.id.toolbar_left, "field 'mBack'", Button.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpContent'", NoScrollViewPager.class);
    target.slidingtablayout = Utils.findRequiredViewAsType(source, R.id.slidingtablayout, "field 'slidingtablayout'", SlidingTabLayout.class);
  }

  @Override
  public void unbind() {
    VipAreaMoreActivity target = this.target;
    // A repeated unbind throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mTitle = null;
    target.mVpContent = null;
    target.slidingtablayout = null;

    // The listener holds the activity, so it is detached before the view reference is dropped.
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
