/*
 * Finds the grid RecyclerView and the empty-state ImageView under the given root view and writes
 * them into the fragment's fields; unbind nulls those fields and then lets the base class clear
 * its own.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.fragment.base.BaseFragment_ViewBinding;

public class SubjectSimulationGophaFragment_ViewBinding extends BaseFragment_ViewBinding {
  private SubjectSimulationGophaFragment target;

  public SubjectSimulationGophaFragment_ViewBinding(SubjectSimulationGophaFragment target,
      View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails instead of returning null when the id is missing or the view
    // has another type, so the fragment can use these fields without checks.
    target.mSimulateList = Utils.findRequiredViewAsType(source, R.id.subject_simulate_list, "field 'mSimulateList'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.my_favorite_empty, "field 'emptyView'", ImageView.class);
  }

  @Override
  public void unbind() {
    SubjectSimulationGophaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSimulateList = null;
    target.emptyView = null;

    super.unbind();
  }
}
