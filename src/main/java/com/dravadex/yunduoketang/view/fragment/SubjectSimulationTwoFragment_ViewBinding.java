/*
 * Binds four views of the fragment from the root view: a MultipleStatusView, the app's own
 * ViewPager, a content container and an IndefinitePagerIndicator. unbind clears the same four
 * fields, then defers to the base class, and throws if it is called a second time.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.view.View;

import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.fragment.base.BaseFragment_ViewBinding;
import com.dravadex.yunduoketang.view.widget.ViewPager;

public class SubjectSimulationTwoFragment_ViewBinding extends BaseFragment_ViewBinding {
  private SubjectSimulationTwoFragment target;

  public SubjectSimulationTwoFragment_ViewBinding(SubjectSimulationTwoFragment target,
      View source) {
    super(target, source);

    this.target = target;

    target.multiple_status_view = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multiple_status_view'", MultipleStatusView.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    // li_content is looked up without a type, so the field receives a plain View and no cast can
    // fail here.
    target.li_content = Utils.findRequiredView(source, R.id.li_content, "field 'li_content'");
    target.recyclerview_pager_indicator = Utils.findRequiredViewAsType(source, R.id.recyclerview_pager_indicator, "field 'recyclerview_pager_indicator'", IndefinitePagerIndicator.class);
  }

  @Override
  public void unbind() {
    SubjectSimulationTwoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared before super.unbind, so the fragment holds no view references once the
    // base bindings go.
    target.multiple_status_view = null;
    target.vp = null;
    target.li_content = null;
    target.recyclerview_pager_indicator = null;

    super.unbind();
  }
}
