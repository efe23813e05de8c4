/*
 * Binds the view fields of one MyOrderAdapter.Holder to the views in an order row, and sends
 * clicks on four of those views to the holder's click methods. The constructor finds each id under
 * source with ButterKnife's Utils, which throw if a required view is missing or has the wrong
 * type. It keeps the four clickable views so that unbind can detach their listeners. unbind clears
 * every field and listener, and a second call throws because target is already null.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.yunduoketang.R;

public class MyOrderAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * The holder being filled in; unbind sets it to null, which also marks the binding as already
   * cleared.
   */
  private MyOrderAdapter.Holder target;

  /**
   * The clickable views are held only so that unbind can remove the listeners set on them.
   */
  private View cancelView;

  private View invoiceApplyView;

  private View invoiceShowView;

  private View itemRootView;

  public MyOrderAdapter$Holder_ViewBinding(final MyOrderAdapter.Holder target, View source) {
    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.order_course_name, "field 'name'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.order_order_num, "field 'num'", TextView.class);
    target.orderTime = Utils.findRequiredViewAsType(source, R.id.order_order_time, "field 'orderTime'", TextView.class);
    target.cost = Utils.findRequiredViewAsType(source, R.id.order_order_money, "field 'cost'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.order_pay_type, "field 'type'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.order_pay_status, "field 'status'", TextView.class);
    target.payTime = Utils.findRequiredViewAsType(source, R.id.order_pay_time, "field 'payTime'", TextView.class);
    target.retry = Utils.findRequiredViewAsType(source, R.id.order_pay_retry, "field 'retry'", Button.class);
    // The lookup is split into findRequiredView and castView because the view is needed both as a
    // typed Button field and as a plain View for the listener. The description names both the
    // field and the method so that a failure message says which binding needed the view.
    view = Utils.findRequiredView(source, R.id.order_pay_cancel, "field 'cancel' and method 'clickCancel'");
    target.cancel = Utils.castView(view, R.id.order_pay_cancel, "field 'cancel'", Button.class);
    cancelView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before it re-enables itself on
    // a later main-thread post, so a fast double tap calls clickCancel once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancel();
      }
    });
    target.payLayout = Utils.findRequiredViewAsType(source, R.id.order_pay_layout, "field 'payLayout'", RelativeLayout.class);
    target.invoiceState = Utils.findRequiredViewAsType(source, R.id.order_invoice_state, "field 'invoiceState'", TextView.class);
    // Same split lookup as cancel, but the field is a TextView; a mismatch between this type and
    // the layout fails in castView.
    view = Utils.findRequiredView(source, R.id.order_invoice_apply, "field 'invoiceApply' and method 'clickInvoiceaApply'");
    target.invoiceApply = Utils.castView(view, R.id.order_invoice_apply, "field 'invoiceApply'", TextView.class);
    invoiceApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickInvoiceaApply();
      }
    });
    view = Utils.findRequiredView(source, R.id.order_invoice_show, "field 'invoiceShow' and method 'clickInvoiceaShow'");
    target.invoiceShow = Utils.castView(view, R.id.order_invoice_show, "field 'invoiceShow'", TextView.class);
    invoiceShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickInvoiceaShow();
      }
    });
    target.invoiceLayout = Utils.findRequiredViewAsType(source, R.id.order_invoice_layout, "field 'invoiceLayout'", LinearLayout.class);
    // The row root has a click method but no field, so only the plain View is kept, for unbind.
    view = Utils.findRequiredView(source, R.id.order_item_root, "method 'click'");
    itemRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
  }

  @Override
  public void unbind() {
    MyOrderAdapter.Holder target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.num = null;
    target.orderTime = null;
    target.cost = null;
    target.type = null;
    target.status = null;
    target.payTime = null;
    target.retry = null;
    target.cancel = null;
    target.payLayout = null;
    target.invoiceState = null;
    target.invoiceApply = null;
    target.invoiceShow = null;
    target.invoiceLayout = null;

    // The anonymous listeners capture target, so clearing them stops the views from keeping the
    // holder reachable after unbind.
    cancelView.setOnClickListener(null);
    cancelView = null;
    invoiceApplyView.setOnClickListener(null);
    invoiceApplyView = null;
    invoiceShowView.setOnClickListener(null);
    invoiceShowView = null;
    itemRootView.setOnClickListener(null);
    itemRootView = null;
  }
}
