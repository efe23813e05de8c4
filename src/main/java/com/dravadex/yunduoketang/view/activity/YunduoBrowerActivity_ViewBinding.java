/*
 * Connects a YunduoBrowerActivity to its title, top bar container and web view, and routes clicks
 * on the toolbar back view to viewClick, passing in the clicked view. unbind clears these fields
 * and removes the listener, and it may run only once.
 */
package com.dravadex.yunduoketang.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.widget.qbsdk.X5WebView;

public class YunduoBrowerActivity_ViewBinding implements Unbinder {
  private YunduoBrowerActivity target;

  private View backClickView;

  public YunduoBrowerActivity_ViewBinding(YunduoBrowerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YunduoBrowerActivity_ViewBinding(final YunduoBrowerActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.fl_top_view = Utils.findRequiredView(source, R.id.fl_top_view, "field 'fl_top_view'");
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", X5WebView.class);
    View view;
    // The back view is not stored in any activity field, so backClickView is the only reference
    // unbind can use to remove its listener.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'viewClick'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    YunduoBrowerActivity target = this.target;
    // A second call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.fl_top_view = null;
    target.webView = null;

    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
