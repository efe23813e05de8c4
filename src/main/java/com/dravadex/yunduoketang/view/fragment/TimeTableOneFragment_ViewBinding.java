/*
 * Binds TimeTableOneFragment's views to its fields and routes the back button's clicks to its
 * viewClick method, and unbind clears them again. Each lookup is required, so a layout missing any
 * of these ids fails when the binding is built.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.fragment.base.BaseFragment_ViewBinding;
import com.lqr.recyclerview.LQRRecyclerView;
import com.necer.calendar.WeekCalendar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TimeTableOneFragment_ViewBinding extends BaseFragment_ViewBinding {
  private TimeTableOneFragment target;

  /**
   * Kept so that unbind can remove the listener set on the back button.
   */
  private View backView;

  public TimeTableOneFragment_ViewBinding(final TimeTableOneFragment target, View source) {
    super(target, source);

    this.target = target;

    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SmartRefreshLayout.class);
    target.weekCalendar = Utils.findRequiredViewAsType(source, R.id.weekCalendar, "field 'weekCalendar'", WeekCalendar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", LQRRecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbar_back' and method 'viewClick'");
    target.toolbar_back = Utils.castView(view, R.id.toolbar_back, "field 'toolbar_back'", Button.class);
    backView = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession before it
    // calls viewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    TimeTableOneFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeToLoadLayout = null;
    target.weekCalendar = null;
    target.mRecyclerView = null;
    target.toolbar_back = null;
    target.mTitle = null;

    backView.setOnClickListener(null);
    backView = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}
