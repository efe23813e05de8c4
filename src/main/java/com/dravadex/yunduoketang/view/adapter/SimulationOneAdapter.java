/*
 * Holds only a RecyclerView view holder with fields for a paper row's title, time, cost, total,
 * result, continue button and root view. The constructor assigns none of them, so they stay null.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * List-style paper rows; nothing creates them.
 */
public class SimulationOneAdapter {

    public static class SimulationHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView time;
        TextView cost;
        TextView total;
        TextView result;
        Button continueButon;
        View simulation_item_root;

        public SimulationHolder(View itemView) {
            super(itemView);
        }
    }
}
