/*
 * Binds the views of a course-type fragment layout to fields on that fragment and clears them
 * again. The constructor lets the superclass bind first, then looks up each required view by id in
 * the source view, checks its type and assigns it to the matching field. unbind reverses this: it
 * nulls every field it set and only then lets the superclass clear its own bindings. A second
 * unbind call throws, because the target reference is dropped on the first one.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.fragment.base.BaseFragment_ViewBinding;
import com.dravadex.yunduoketang.view.widget.courseTag.CourseTagFlowLayout;

public class Home5BaseCourseTypeFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Held from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private Home5BaseCourseTypeFragment target;

  public Home5BaseCourseTypeFragment_ViewBinding(Home5BaseCourseTypeFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type, so the layout must contain all fifteen views.
    target.titleA = Utils.findRequiredViewAsType(source, R.id.titleA, "field 'titleA'", TextView.class);
    target.flowlayoutA = Utils.findRequiredViewAsType(source, R.id.flowlayoutA, "field 'flowlayoutA'", CourseTagFlowLayout.class);
    target.titleB = Utils.findRequiredViewAsType(source, R.id.titleB, "field 'titleB'", TextView.class);
    target.flowlayoutB = Utils.findRequiredViewAsType(source, R.id.flowlayoutB, "field 'flowlayoutB'", CourseTagFlowLayout.class);
    target.partB = Utils.findRequiredViewAsType(source, R.id.partB, "field 'partB'", LinearLayout.class);
    target.titleC = Utils.findRequiredViewAsType(source, R.id.titleC, "field 'titleC'", TextView.class);
    target.flowlayoutC = Utils.findRequiredViewAsType(source, R.id.flowlayoutC, "field 'flowlayoutC'", CourseTagFlowLayout.class);
    target.partC = Utils.findRequiredViewAsType(source, R.id.partC, "field 'partC'", LinearLayout.class);
    target.titleD = Utils.findRequiredViewAsType(source, R.id.titleD, "field 'titleD'", TextView.class);
    target.recyclerSort = Utils.findRequiredViewAsType(source, R.id.recycler_sort, "field 'recyclerSort'", RecyclerView.class);
    target.titleE = Utils.findRequiredViewAsType(source, R.id.titleE, "field 'titleE'", TextView.class);
    target.recyclerType = Utils.findRequiredViewAsType(source, R.id.recycler_type, "field 'recyclerType'", RecyclerView.class);
    target.typeMoreA = Utils.findRequiredViewAsType(source, R.id.type_moreA, "field 'typeMoreA'", ImageView.class);
    target.typeMoreB = Utils.findRequiredViewAsType(source, R.id.type_moreB, "field 'typeMoreB'", ImageView.class);
    target.typeMoreC = Utils.findRequiredViewAsType(source, R.id.type_moreC, "field 'typeMoreC'", ImageView.class);
  }

  @Override
  public void unbind() {
    Home5BaseCourseTypeFragment target = this.target;
    // Guards against a second unbind, which would otherwise null fields on a fragment already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so any later call fails at the check
    // above.
    this.target = null;

    target.titleA = null;
    target.flowlayoutA = null;
    target.titleB = null;
    target.flowlayoutB = null;
    target.partB = null;
    target.titleC = null;
    target.flowlayoutC = null;
    target.partC = null;
    target.titleD = null;
    target.recyclerSort = null;
    target.titleE = null;
    target.recyclerType = null;
    target.typeMoreA = null;
    target.typeMoreB = null;
    target.typeMoreC = null;

    // The superclass is cleared last, the reverse of the constructor, where it binds first.
    super.unbind();
  }
}
