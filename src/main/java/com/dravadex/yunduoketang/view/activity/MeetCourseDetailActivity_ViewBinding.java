/*
 * Wires MeetCourseDetailActivity to its layout. The constructor finds each required view under the
 * source view and casts it into the activity's fields. Clicks on toolbar_left, toolbar_right and
 * li_live_hint all go to viewClick with the clicked view, so viewClick must tell them apart by id.
 * These three views are kept here so unbind can detach their listeners after nulling every bound
 * field.
 */
package com.dravadex.yunduoketang.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.dravadex.yunduoketang.view.widget.MeetCourseDetailBottomView;
import com.flyco.tablayout.SlidingTabLayout;
import ru.noties.scrollable.ScrollableLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.yunduoketang.R;

/**
 * Binds the course detail screen's header, toolbar, tabs, player area, live hint and bottom bar;
 * the back, buy/download and live hint buttons call viewClick.
 */
public class MeetCourseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private MeetCourseDetailActivity target;

  /**
   * The back button, kept so that unbind can detach its listener.
   */
  private View viewToolbarLeft;

  /**
   * The menu button, kept for the same reason.
   */
  private View viewToolbarRight;

  /**
   * The live hint view, kept for the same reason.
   */
  private View viewLiLiveHint;

  public MeetCourseDetailActivity_ViewBinding(MeetCourseDetailActivity target) {
    // With no source given, lookups start at the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MeetCourseDetailActivity_ViewBinding(final MeetCourseDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view is not of the given class,
    // and names the field in that message.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mBack' and method 'viewClick'");
    target.mBack = Utils.castView(view, R.id.toolbar_left, "field 'mBack'", Button.class);
    viewToolbarLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view, so viewClick sees the view with id toolbar_left here.
        target.viewClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Bound like the back button and routed to the same viewClick, with toolbar_right as the
    // clicked id.
    view = Utils.findRequiredView(source, R.id.toolbar_right, "field 'mMenu' and method 'viewClick'");
    target.mMenu = Utils.castView(view, R.id.toolbar_right, "field 'mMenu'", Button.class);
    viewToolbarRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.slidingtablayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'slidingtablayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mShowLayout = Utils.findRequiredViewAsType(source, R.id.detail_show_view, "field 'mShowLayout'", FrameLayout.class);
    target.mShow = Utils.findRequiredViewAsType(source, R.id.detail_show_image, "field 'mShow'", ImageView.class);
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    // li_live_hint is cast only to View, so any view type under that id satisfies the binding.
    view = Utils.findRequiredView(source, R.id.li_live_hint, "field 'li_live_hint' and method 'viewClick'");
    target.li_live_hint = Utils.castView(view, R.id.li_live_hint, "field 'li_live_hint'", View.class);
    viewLiLiveHint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.tv_live_state = Utils.findRequiredViewAsType(source, R.id.tv_live_state, "field 'tv_live_state'", TextView.class);
    target.tv_live_time = Utils.findRequiredViewAsType(source, R.id.tv_live_time, "field 'tv_live_time'", TextView.class);
    target.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollable_layout, "field 'scrollableLayout'", ScrollableLayout.class);
    target.meetbottomview = Utils.findRequiredViewAsType(source, R.id.meetbottomview, "field 'meetbottomview'", MeetCourseDetailBottomView.class);
    // The toolBar field is bound from the tool_bar_double_layout id.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar_double_layout, "field 'toolBar'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MeetCourseDetailActivity target = this.target;
    // Clearing target first makes a second unbind throw here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.mBack = null;
    target.title = null;
    target.mMenu = null;
    target.slidingtablayout = null;
    target.mViewPager = null;
    target.mShowLayout = null;
    target.mShow = null;
    target.ll_root = null;
    target.li_live_hint = null;
    target.tv_live_state = null;
    target.tv_live_time = null;
    target.scrollableLayout = null;
    target.meetbottomview = null;
    target.toolBar = null;

    // Removing the listeners drops their references to the activity before the stored views are
    // released.
    viewToolbarLeft.setOnClickListener(null);
    viewToolbarLeft = null;
    viewToolbarRight.setOnClickListener(null);
    viewToolbarRight = null;
    viewLiLiveHint.setOnClickListener(null);
    viewLiLiveHint = null;
  }
}
