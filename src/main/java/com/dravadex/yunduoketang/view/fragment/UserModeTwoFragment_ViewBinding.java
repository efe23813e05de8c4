/*
 * Binds UserModeTwoFragment's list view and clears it on unbind. The list id is required, so a
 * layout without it fails when the binding is made.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.fragment.base.BaseFragment_ViewBinding;

/**
 * Binds UserModeTwoFragment's list; its head is bound by HeadHolder.
 */
public class UserModeTwoFragment_ViewBinding extends BaseFragment_ViewBinding {
  private UserModeTwoFragment target;

  public UserModeTwoFragment_ViewBinding(UserModeTwoFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mUserList = Utils.findRequiredViewAsType(source, R.id.user_my_list, "field 'mUserList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UserModeTwoFragment target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserList = null;

    super.unbind();
  }
}
