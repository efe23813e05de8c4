/*
 * Binds a subject row's name text, description text and FlowLayout of subjects to the matching
 * SubjectHolder fields by view id, then clears them on unbind; a second unbind on the same binding
 * throws.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nex3z.flowlayout.FlowLayout;
import com.dravadex.yunduoketang.R;

public class SubjectAdapter$SubjectHolder_ViewBinding implements Unbinder {
  private SubjectAdapter.SubjectHolder target;

  /**
   * Each view is looked up by id in source and cast to its expected type; the quoted field name
   * only labels the error raised when a required view is absent or of another type.
   */
  public SubjectAdapter$SubjectHolder_ViewBinding(SubjectAdapter.SubjectHolder target,
      View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.item_subject_name, "field 'name'", TextView.class);
    target.describe = Utils.findRequiredViewAsType(source, R.id.item_subject_describe, "field 'describe'", TextView.class);
    target.subjectList = Utils.findRequiredViewAsType(source, R.id.item_subject_list, "field 'subjectList'", FlowLayout.class);
  }

  @Override
  public void unbind() {
    SubjectAdapter.SubjectHolder target = this.target;
    // Because target is cleared first, a repeated call fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.describe = null;
    target.subjectList = null;
  }
}
