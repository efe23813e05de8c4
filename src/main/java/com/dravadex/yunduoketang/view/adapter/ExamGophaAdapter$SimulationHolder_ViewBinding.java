/*
 * Generated-style ButterKnife binding that looks up each row view of a SimulationHolder by
 * resource id and stores it in the holder's fields. unbind later nulls the same fields so the
 * holder no longer holds the views.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravadex.yunduoketang.R;

public class ExamGophaAdapter$SimulationHolder_ViewBinding implements Unbinder {
  private ExamGophaAdapter.SimulationHolder target;

  /**
   * Each lookup throws if the id is missing from source or the view has the wrong type, with the
   * quoted field name in the message. So a layout lacking any of these eight ids fails as soon as
   * the holder is built.
   */
  public ExamGophaAdapter$SimulationHolder_ViewBinding(ExamGophaAdapter.SimulationHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.simulation_item_name, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.simulation_item_time, "field 'time'", TextView.class);
    target.cost = Utils.findRequiredViewAsType(source, R.id.simulation_item_cost, "field 'cost'", TextView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.simulation_item_total, "field 'total'", TextView.class);
    target.result = Utils.findRequiredViewAsType(source, R.id.simulation_item_result, "field 'result'", TextView.class);
    target.continueButon = Utils.findRequiredViewAsType(source, R.id.simulation_item_continue, "field 'continueButon'", Button.class);
    target.simulation_item_root = Utils.findRequiredView(source, R.id.simulation_item_root, "field 'simulation_item_root'");
    target.simulation_item_exam_time = Utils.findRequiredViewAsType(source, R.id.simulation_item_exam_time, "field 'simulation_item_exam_time'", TextView.class);
  }

  @Override
  public void unbind() {
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    ExamGophaAdapter.SimulationHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.time = null;
    target.cost = null;
    target.total = null;
    target.result = null;
    target.continueButon = null;
    target.simulation_item_root = null;
    target.simulation_item_exam_time = null;
  }
}
