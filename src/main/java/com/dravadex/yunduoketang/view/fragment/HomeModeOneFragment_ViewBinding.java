/*
 * Looks up the fragment's course list and its refresh layout in an inflated view after the base
 * binding runs, then clears both fields on unbind.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.fragment.base.BaseFragment_ViewBinding;

public class HomeModeOneFragment_ViewBinding extends BaseFragment_ViewBinding {
  private HomeModeOneFragment target;

  public HomeModeOneFragment_ViewBinding(HomeModeOneFragment target, View source) {
    super(target, source);

    this.target = target;

    // ButterKnife throws if the view with this id is missing or is not the requested type.
    target.mCourseList = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mCourseList'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HomeModeOneFragment target = this.target;
    // A second unbind call fails here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCourseList = null;
    target.swipeToLoadLayout = null;

    // The base class's bindings are cleared only after this class's own fields.
    super.unbind();
  }
}
