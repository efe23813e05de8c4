package com.dravadex.yunduoketang.view.fragment;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list-style page of papers; nothing creates it.
 */
public abstract class SubjectSimulationOneFragment extends SubjectSimulationBaseFragment {
    RecyclerView mSimulateList;
    ImageView emptyView;
}
