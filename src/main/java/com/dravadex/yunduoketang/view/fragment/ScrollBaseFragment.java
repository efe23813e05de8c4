package com.dravadex.yunduoketang.view.fragment;

import com.dravadex.yunduoketang.view.fragment.base.BaseFragment;

/**
 * A page of the course detail that scrolls under its header.
 */
public abstract class ScrollBaseFragment extends BaseFragment {

    public abstract boolean canScrollVertically(int direction);

    public abstract void onFlingOver(int y, long duration);
}
