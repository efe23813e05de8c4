/*
 * Finds the invoice screen's views by id in a root view, stores them in the activity's fields, and
 * wires the back and confirm buttons to the activity's back() and confirm() methods. The
 * one-argument constructor searches the activity's window decor view. The two-argument constructor
 * does all the lookups. Each required lookup fails with an exception naming the field or method if
 * the id is missing. unbind() clears every field and both listeners, and a second call throws.
 */
package com.dravadex.yunduoketang.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.yunduoketang.R;

public class MyInvoiceActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), so a null value means the bindings were already cleared and guards
   * against a second unbind.
   */
  private MyInvoiceActivity target;

  /**
   * Keeps the back button so unbind() can remove the click listener that refers to the activity.
   */
  private View view7f0903b2;

  /**
   * Keeps the confirm button for the same reason; the activity has no field for this view.
   */
  private View view7f0900fc;

  /**
   * Uses the decor view as the lookup root, so setContentView must have run before this is built.
   */
  public MyInvoiceActivity_ViewBinding(MyInvoiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyInvoiceActivity_ViewBinding(final MyInvoiceActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // A single lookup serves both the field and the click handler, so the description names both
    // and any failure message points at each use.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'mBackBtn' and method 'back'");
    target.mBackBtn = Utils.castView(view, R.id.toolbar_back, "field 'mBackBtn'", Button.class);
    view7f0903b2 = view;
    // The debouncing listener drops rapid repeat clicks, so back() is not run twice by a double
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.mRegister = Utils.findRequiredViewAsType(source, R.id.toolbar_register, "field 'mRegister'", Button.class);
    target.qysh_layout = Utils.findRequiredViewAsType(source, R.id.et_invoice_layout_qysh, "field 'qysh_layout'", LinearLayout.class);
    target.khyh_layout = Utils.findRequiredViewAsType(source, R.id.et_invoice_layout_khyh, "field 'khyh_layout'", LinearLayout.class);
    target.yhzh_layout = Utils.findRequiredViewAsType(source, R.id.et_invoice_layout_yhzh, "field 'yhzh_layout'", LinearLayout.class);
    target.qydz_layout = Utils.findRequiredViewAsType(source, R.id.et_invoice_layout_qydz, "field 'qydz_layout'", LinearLayout.class);
    target.qydh_layout = Utils.findRequiredViewAsType(source, R.id.et_invoice_layout_qydh, "field 'qydh_layout'", LinearLayout.class);
    // The included sections are bound as plain View with no cast, so any layout type is accepted
    // for them.
    target.et_invoice_include5 = Utils.findRequiredView(source, R.id.et_invoice_include5, "field 'et_invoice_include5'");
    target.et_invoice_include4 = Utils.findRequiredView(source, R.id.et_invoice_include4, "field 'et_invoice_include4'");
    target.et_invoice_include3 = Utils.findRequiredView(source, R.id.et_invoice_include3, "field 'et_invoice_include3'");
    target.et_invoice_include2 = Utils.findRequiredView(source, R.id.et_invoice_include2, "field 'et_invoice_include2'");
    target.et_invoice_include1 = Utils.findRequiredView(source, R.id.et_invoice_include1, "field 'et_invoice_include1'");
    target.mheaderType = Utils.findRequiredViewAsType(source, R.id.et_invoice_header_type, "field 'mheaderType'", Spinner.class);
    target.mfptt = Utils.findRequiredViewAsType(source, R.id.et_invoice_fptt, "field 'mfptt'", EditText.class);
    target.mfptt_title = Utils.findRequiredViewAsType(source, R.id.et_invoice_fptt_title, "field 'mfptt_title'", TextView.class);
    target.mQysh = Utils.findRequiredViewAsType(source, R.id.et_invoice_qysh, "field 'mQysh'", EditText.class);
    target.mKhyh = Utils.findRequiredViewAsType(source, R.id.et_invoice_khyh, "field 'mKhyh'", EditText.class);
    target.mYhzh = Utils.findRequiredViewAsType(source, R.id.et_invoice_yhzh, "field 'mYhzh'", EditText.class);
    target.mQydz = Utils.findRequiredViewAsType(source, R.id.et_invoice_qydz, "field 'mQydz'", EditText.class);
    target.mQydh = Utils.findRequiredViewAsType(source, R.id.et_invoice_qydh, "field 'mQydh'", EditText.class);
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.et_invoice_email, "field 'mEmail'", EditText.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.et_invoice_phone, "field 'mPhone'", EditText.class);
    target.mErrMessage = Utils.findRequiredViewAsType(source, R.id.err_invoice_message, "field 'mErrMessage'", TextView.class);
    target.mErrLayout = Utils.findRequiredViewAsType(source, R.id.err_invoice_layout, "field 'mErrLayout'", LinearLayout.class);
    target.mInvoiceName = Utils.findRequiredViewAsType(source, R.id.et_invoice_name, "field 'mInvoiceName'", TextView.class);
    target.mInvoicePrice = Utils.findRequiredViewAsType(source, R.id.et_invoice_price, "field 'mInvoicePrice'", TextView.class);
    target.mInvoiceType = Utils.findRequiredViewAsType(source, R.id.et_invoice_type, "field 'mInvoiceType'", TextView.class);
    // Bound only for its click method; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.btn_invoice_confirm, "method 'confirm'");
    view7f0900fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  public void unbind() {
    // Takes a local copy first so the field can be nulled before the activity's fields are
    // cleared.
    MyInvoiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mBackBtn = null;
    target.mRegister = null;
    target.qysh_layout = null;
    target.khyh_layout = null;
    target.yhzh_layout = null;
    target.qydz_layout = null;
    target.qydh_layout = null;
    target.et_invoice_include5 = null;
    target.et_invoice_include4 = null;
    target.et_invoice_include3 = null;
    target.et_invoice_include2 = null;
    target.et_invoice_include1 = null;
    target.mheaderType = null;
    target.mfptt = null;
    target.mfptt_title = null;
    target.mQysh = null;
    target.mKhyh = null;
    target.mYhzh = null;
    target.mQydz = null;
    target.mQydh = null;
    target.mEmail = null;
    target.mPhone = null;
    target.mErrMessage = null;
    target.mErrLayout = null;
    target.mInvoiceName = null;
    target.mInvoicePrice = null;
    target.mInvoiceType = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listener after unbinding.
    view7f0903b2.setOnClickListener(null);
    view7f0903b2 = null;
    view7f0900fc.setOnClickListener(null);
    view7f0900fc = null;
  }
}
