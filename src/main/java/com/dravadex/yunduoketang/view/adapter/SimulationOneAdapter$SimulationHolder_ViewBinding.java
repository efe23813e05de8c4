/*
 * Connects a row holder of SimulationOneAdapter to its inflated layout. The constructor finds
 * seven views by id and assigns each to the matching holder field, and unbind clears them.
 * Construction has to come before the holder reads these fields, and unbind works only once.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravadex.yunduoketang.R;

public class SimulationOneAdapter$SimulationHolder_ViewBinding implements Unbinder {
  private SimulationOneAdapter.SimulationHolder target;

  public SimulationOneAdapter$SimulationHolder_ViewBinding(SimulationOneAdapter.SimulationHolder target,
      View source) {
    this.target = target;

    // A missing id or a wrong view type makes the lookup throw IllegalStateException that names
    // the quoted field.
    target.title = Utils.findRequiredViewAsType(source, R.id.simulation_item_name, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.simulation_item_time, "field 'time'", TextView.class);
    target.cost = Utils.findRequiredViewAsType(source, R.id.simulation_item_cost, "field 'cost'", TextView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.simulation_item_total, "field 'total'", TextView.class);
    target.result = Utils.findRequiredViewAsType(source, R.id.simulation_item_result, "field 'result'", TextView.class);
    target.continueButon = Utils.findRequiredViewAsType(source, R.id.simulation_item_continue, "field 'continueButon'", Button.class);
    // The root stays a plain View because only its click behaviour matters to the holder.
    target.simulation_item_root = Utils.findRequiredView(source, R.id.simulation_item_root, "field 'simulation_item_root'");
  }

  @Override
  public void unbind() {
    SimulationOneAdapter.SimulationHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any second unbind call fail at the check above.
    this.target = null;

    target.title = null;
    target.time = null;
    target.cost = null;
    target.total = null;
    target.result = null;
    target.continueButon = null;
    target.simulation_item_root = null;
  }
}
