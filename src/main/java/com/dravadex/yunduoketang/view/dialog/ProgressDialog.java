/*
 * Builds a title-less dialog whose only content is a default ProgressBar (an indeterminate
 * spinner) created in code. A touch outside does not close it, but the back key still can.
 */
package com.dravadex.yunduoketang.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * A spinner shown while a request runs.
 */
public class ProgressDialog extends Dialog {

    public ProgressDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(context));
        setCanceledOnTouchOutside(false);
    }
}
