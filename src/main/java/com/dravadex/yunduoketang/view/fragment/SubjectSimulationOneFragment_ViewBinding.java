/*
 * Wires the simulation list and its empty-state image from the root view into the fragment, using
 * the same ids as the Gopha variant; unbind may run only once.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.fragment.base.BaseFragment_ViewBinding;

public class SubjectSimulationOneFragment_ViewBinding extends BaseFragment_ViewBinding {
  private SubjectSimulationOneFragment target;

  public SubjectSimulationOneFragment_ViewBinding(SubjectSimulationOneFragment target,
      View source) {
    // The base binding runs first, so inherited fields are set before this class adds its own.
    super(target, source);

    this.target = target;

    target.mSimulateList = Utils.findRequiredViewAsType(source, R.id.subject_simulate_list, "field 'mSimulateList'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.my_favorite_empty, "field 'emptyView'", ImageView.class);
  }

  @Override
  public void unbind() {
    SubjectSimulationOneFragment target = this.target;
    // Because target is nulled right after this check, a second unbind throws
    // IllegalStateException instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSimulateList = null;
    target.emptyView = null;

    super.unbind();
  }
}
