/*
 * Base for the app's pages. onCreateView hands the inflater to setContentView, which subclasses
 * call from initView, and then setListener wires up the views. The class turns resume, pause, hide
 * and pager visibility changes into one onFirstUserVisible call, followed by onUserVisible or
 * onUserInvisible. It also shows error toasts and keeps one progress dialog per page.
 */
package com.dravadex.yunduoketang.view.fragment.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ToastUtils;
import com.dravadex.yunduoketang.view.dialog.ProgressDialog;

/**
 * The app's base page: its content view, and when it is shown to the user (the first time, later
 * times) or hidden.
 */
public abstract class BaseFragment extends Fragment {
    protected View mContentView;
    protected Context context;
    protected String TAG = getClass().getSimpleName();
    private LayoutInflater mInflater;
    private ViewGroup mContainer;
    /**
     * Cleared at the first showing and never set again, so onFirstUserVisible fires once per
     * instance.
     */
    private boolean isFirstVisible = true;
    private Dialog mProgressDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A hook that runs before any view exists; subclasses use it for injection.
        onCreateComponent();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflater = inflater;
        mContainer = container;
        // initView must call setContentView, or this returns a null view. setListener runs
        // afterwards so that the views exist.
        initView(savedInstanceState);
        setListener();
        return mContentView;
    }

    public void setContentView(int layoutResID) {
        // Not attached to the container, because the framework adds the returned view itself.
        mContentView = mInflater.inflate(layoutResID, mContainer, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming counts as showing only when the page is neither hidden nor marked invisible by
        // a pager.
        if (!isHidden() && getUserVisibleHint()) {
            userVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isHidden() && getUserVisibleHint()) {
            onUserInvisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Changes while the page is not resumed are skipped, and the next onResume reports
        // visibility instead.
        if (!isResumed()) {
            return;
        }
        if (hidden) {
            onUserInvisible();
        } else {
            userVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isResumed()) {
            return;
        }
        if (isVisibleToUser) {
            userVisible();
        } else {
            onUserInvisible();
        }
    }

    /**
     * Example: a tab that is shown, left and shown again calls onFirstUserVisible(true), then
     * onUserInvisible, then onUserVisible.
     */
    private void userVisible() {
        if (isFirstVisible) {
            isFirstVisible = false;
            onFirstUserVisible(true);
        } else {
            onUserVisible();
        }
    }

    protected void onCreateComponent() {
    }

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void setListener();

    public abstract void onFirstUserVisible(boolean isFirstUserVisible);

    public abstract void onUserVisible();

    public abstract void onUserInvisible();

    public void noticeError(String msg) {
        ToastUtils.showShort(msg);
    }

    /**
     * The page's progress dialog, made on first use.
     */
    public Dialog getIProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getActivity());
        }
        return mProgressDialog;
    }
}
