/*
 * Declares the three abstract edit actions that each favourites page implements. It also holds
 * protected fields for the host activity, mode, callback and request page, which subclasses use.
 */
package com.dravadex.yunduoketang.view.fragment;

import com.dravadex.yunduoketang.view.activity.FavoriteActivity;
import com.dravadex.yunduoketang.view.fragment.base.BaseFragment;

/**
 * A page of my favourites, inside FavoriteActivity, with its edit actions.
 */
public abstract class FavoriteBaseFragment extends BaseFragment {
    protected FavoriteActivity activity;
    protected Mode mode;
    protected CallBack callBack;
    protected int mNextRequestPage;

    public enum Mode {
        NORMAL
    }

    public interface CallBack {
    }

    public abstract void option();

    public abstract void choseAll();

    public abstract void deleteAll();
}
