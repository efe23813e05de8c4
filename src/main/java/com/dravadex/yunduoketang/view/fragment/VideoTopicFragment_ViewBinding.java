/*
 * Fills VideoTopicFragment's webview field from the R.id.webview view after the base binding has
 * run, and fails if that view is missing or not a BridgeWebView. unbind clears the field before
 * the base unbind runs.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.view.View;

import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.fragment.base.BaseFragment_ViewBinding;

public class VideoTopicFragment_ViewBinding extends BaseFragment_ViewBinding {
  private VideoTopicFragment target;

  public VideoTopicFragment_ViewBinding(VideoTopicFragment target, View source) {
    super(target, source);

    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", BridgeWebView.class);
  }

  @Override
  public void unbind() {
    VideoTopicFragment target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;

    super.unbind();
  }
}
