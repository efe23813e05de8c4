package com.dravadex.yunduoketang.view.activity;

import android.app.Dialog;

/**
 * A screen that a presenter drives: its progress dialog and its messages.
 */
public interface BaseView {
    Dialog getIProgressDialog();

    void noticeError(String msg);
}
