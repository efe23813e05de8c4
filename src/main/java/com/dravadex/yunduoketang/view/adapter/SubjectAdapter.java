/*
 * Holds only a view holder for a subject row with a name, a description and a FlowLayout. Its
 * constructor leaves all three fields null.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nex3z.flowlayout.FlowLayout;

/**
 * Subject rows; nothing creates them.
 */
public class SubjectAdapter {

    public static class SubjectHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView describe;
        FlowLayout subjectList;

        public SubjectHolder(View itemView) {
            super(itemView);
        }
    }
}
