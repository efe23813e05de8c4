/*
 * Finds the bottom bar's views in the source by id and stores them in the target's fields. Taps on
 * four of those views go through debouncing listeners to the target's viewClick. The binding keeps
 * the target and the four clicked views until unbind, which clears the fields and listeners and
 * may run only once.
 */
package com.dravadex.yunduoketang.view.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.yunduoketang.R;

/**
 * Binds the course detail's bottom bar: collect, Q&A, the buy panel and the main button; their
 * taps call viewClick.
 */
public class MeetCourseDetailBottomView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the check there uses it to refuse a second unbind.
   */
  private MeetCourseDetailBottomView target;

  private View viewLiQa;

  private View viewLiCollect;

  private View viewTvAppointment;

  private View viewLiBuy;

  /**
   * Searches the target itself, so every id must be inside the target's own view tree.
   */
  public MeetCourseDetailBottomView_ViewBinding(MeetCourseDetailBottomView target) {
    this(target, target);
  }

  public MeetCourseDetailBottomView_ViewBinding(final MeetCourseDetailBottomView target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails, with the quoted field name in its message, when the id is absent
    // or the view has another type.
    target.line0 = Utils.findRequiredViewAsType(source, R.id.line0, "field 'line0'", View.class);
    target.img_collect_icon = Utils.findRequiredViewAsType(source, R.id.img_collect_icon, "field 'img_collect_icon'", ImageView.class);
    target.tv_collect_state = Utils.findRequiredViewAsType(source, R.id.tv_collect_state, "field 'tv_collect_state'", TextView.class);
    target.tv_qa_state = Utils.findRequiredViewAsType(source, R.id.tv_qa_state, "field 'tv_qa_state'", TextView.class);
    target.tv_buy_hint = Utils.findRequiredViewAsType(source, R.id.tv_buy_hint, "field 'tv_buy_hint'", TextView.class);
    target.tv_buy_price = Utils.findRequiredViewAsType(source, R.id.tv_buy_price, "field 'tv_buy_price'", TextView.class);
    // One lookup serves both the field and the click; the view is also kept so unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.tv_appointment, "field 'tv_appointment' and method 'viewClick'");
    target.tv_appointment = Utils.castView(view, R.id.tv_appointment, "field 'tv_appointment'", TextView.class);
    viewTvAppointment = view;
    // DebouncingOnClickListener drops a tap that comes before the previous one has been handled,
    // so a quick double tap calls viewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.li_buy, "field 'li_buy' and method 'viewClick'");
    target.li_buy = Utils.castView(view, R.id.li_buy, "field 'li_buy'", View.class);
    viewLiBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.li_qa, "field 'li_qa' and method 'viewClick'");
    target.li_qa = Utils.castView(view, R.id.li_qa, "field 'li_qa'", LinearLayout.class);
    viewLiQa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    // li_collect has no field on the target, only a click handler, so unbind clears its listener
    // but no field.
    view = Utils.findRequiredView(source, R.id.li_collect, "method 'viewClick'");
    viewLiCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MeetCourseDetailBottomView target = this.target;
    // A second unbind throws here, before it can reach the views already cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.line0 = null;
    target.img_collect_icon = null;
    target.tv_collect_state = null;
    target.tv_qa_state = null;
    target.tv_buy_hint = null;
    target.tv_buy_price = null;
    target.tv_appointment = null;
    target.li_buy = null;
    target.li_qa = null;

    // Removing the listeners stops the views from calling into a target that has been unbound.
    viewLiQa.setOnClickListener(null);
    viewLiQa = null;
    viewLiCollect.setOnClickListener(null);
    viewLiCollect = null;
    viewTvAppointment.setOnClickListener(null);
    viewTvAppointment = null;
    viewLiBuy.setOnClickListener(null);
    viewLiBuy = null;
  }
}
