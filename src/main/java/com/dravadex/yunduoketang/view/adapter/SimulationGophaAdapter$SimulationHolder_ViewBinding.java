/*
 * Connects a row holder of SimulationGophaAdapter to its inflated layout. The constructor looks up
 * each view in the row by id and stores it in the matching holder field, and unbind clears those
 * fields again. Construction has to happen before the holder reads any of these fields, and unbind
 * can succeed only once.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravadex.yunduoketang.R;

public class SimulationGophaAdapter$SimulationHolder_ViewBinding implements Unbinder {
  private SimulationGophaAdapter.SimulationHolder target;

  public SimulationGophaAdapter$SimulationHolder_ViewBinding(SimulationGophaAdapter.SimulationHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when the id is absent from the row or the view has
    // the wrong type, and the quoted field name goes into that message.
    target.title = Utils.findRequiredViewAsType(source, R.id.simulation_item_name, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.simulation_item_time, "field 'time'", TextView.class);
    target.cost = Utils.findRequiredViewAsType(source, R.id.simulation_item_cost, "field 'cost'", TextView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.simulation_item_total, "field 'total'", TextView.class);
    target.result = Utils.findRequiredViewAsType(source, R.id.simulation_item_result, "field 'result'", TextView.class);
    target.continueButon = Utils.findRequiredViewAsType(source, R.id.simulation_item_continue, "field 'continueButon'", Button.class);
    // The root is kept as a plain View because the holder only sets click listeners on it.
    target.simulation_item_root = Utils.findRequiredView(source, R.id.simulation_item_root, "field 'simulation_item_root'");
    target.simulation_item_exam_time = Utils.findRequiredViewAsType(source, R.id.simulation_item_exam_time, "field 'simulation_item_exam_time'", TextView.class);
  }

  @Override
  public void unbind() {
    SimulationGophaAdapter.SimulationHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind call fail at the null check above.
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
