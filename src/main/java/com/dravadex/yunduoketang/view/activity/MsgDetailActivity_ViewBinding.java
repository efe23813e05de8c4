/*
 * Connects MsgDetailActivity's five view fields to the views under a root view, and clears them on
 * unbind. Only the toolbar back button gets a click listener, which calls back(). Its view is kept
 * so unbind can remove that listener.
 */
package com.dravadex.yunduoketang.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.yunduoketang.R;

public class MsgDetailActivity_ViewBinding implements Unbinder {
  private MsgDetailActivity target;

  /**
   * The back button view, kept only so unbind can detach its listener.
   */
  private View view2131297082;

  /**
   * Uses the window's decor view, so setContentView must already have run.
   */
  public MsgDetailActivity_ViewBinding(MsgDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MsgDetailActivity_ViewBinding(final MsgDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'mBack' and method 'back'");
    target.mBack = Utils.castView(view, R.id.toolbar_back, "field 'mBack'", Button.class);
    view2131297082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // The time, title and WebView fields are found and cast with no listener, so nothing else
    // needs to be undone for them in unbind.
    target.time = Utils.findRequiredViewAsType(source, R.id.msg_detail_time, "field 'time'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.msg_detail_title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.msg_detail_content, "field 'content'", WebView.class);
  }

  /**
   * Throws if called twice. Otherwise it nulls every field on the activity and removes the back
   * listener, which captures the activity.
   */
  @Override
  public void unbind() {
    MsgDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mBack = null;
    target.time = null;
    target.title = null;
    target.content = null;

    view2131297082.setOnClickListener(null);
    view2131297082 = null;
  }
}
