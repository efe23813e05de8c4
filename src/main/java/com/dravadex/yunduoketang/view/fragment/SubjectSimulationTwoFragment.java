/*
 * A pager-style paper page that only declares its views: a status view, a pager with its
 * indicator, and the content area. It adds no behaviour to its base.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.view.View;

import com.classic.common.MultipleStatusView;
import com.dravadex.yunduoketang.view.widget.ViewPager;
import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator;

/**
 * A pager-style page of papers; nothing creates it.
 */
public abstract class SubjectSimulationTwoFragment extends SubjectSimulationBaseFragment {
    MultipleStatusView multiple_status_view;
    ViewPager vp;
    View li_content;
    IndefinitePagerIndicator recyclerview_pager_indicator;
}
