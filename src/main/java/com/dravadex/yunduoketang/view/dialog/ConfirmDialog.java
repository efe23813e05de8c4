package com.dravadex.yunduoketang.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dravadex.yunduoketang.R;

/**
 * A title, a message and one button, or a cancel and a confirm button; a button closes it.
 */
public class ConfirmDialog extends Dialog {
    private TextView mTitle;
    private TextView mContent;

    public ConfirmDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_confirm);
        setCancelable(false);
        mTitle = findViewById(R.id.dialog_confirm_title);
        mContent = findViewById(R.id.dialog_confirm_content);
    }

    public ConfirmDialog setText(String title, String content) {
        mTitle.setText(title);
        mContent.setText(content);
        return this;
    }

    public ConfirmDialog setOnlyOnclick(View.OnClickListener listener) {
        findViewById(R.id.dialog_confirm_cancel).setVisibility(View.GONE);
        return setOnclick(listener);
    }

    public ConfirmDialog setOnclick(View.OnClickListener listener) {
        findViewById(R.id.dialog_confirm_button).setOnClickListener(closing(listener));
        return this;
    }

    /** Shows the cancel button beside the confirm one; without a listener it only closes the dialog. */
    public ConfirmDialog setOnCancelClick(View.OnClickListener listener) {
        View cancel = findViewById(R.id.dialog_confirm_cancel);
        cancel.setVisibility(View.VISIBLE);
        cancel.setOnClickListener(closing(listener));
        return this;
    }

    /** Closes the dialog, then runs the listener, if any. */
    private View.OnClickListener closing(View.OnClickListener listener) {
        return v -> {
            dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        };
    }

    /** The message alone. */
    public ConfirmDialog setText(String content) {
        mContent.setText(content);
        return this;
    }

    public ConfirmDialog setLeftBtnText(String text) {
        ((TextView) findViewById(R.id.dialog_confirm_cancel)).setText(text);
        return this;
    }

    public ConfirmDialog setRightBtnText(String text) {
        ((TextView) findViewById(R.id.dialog_confirm_button)).setText(text);
        return this;
    }

    /** Sizes (sp) of the title, the message, the left and the right button. */
    public ConfirmDialog setTextSize(int title, int content, int left, int right) {
        mTitle.setTextSize(title);
        mContent.setTextSize(content);
        ((TextView) findViewById(R.id.dialog_confirm_cancel)).setTextSize(left);
        ((TextView) findViewById(R.id.dialog_confirm_button)).setTextSize(right);
        return this;
    }

    /** Colours (resource ids) of the title, the message, the left and the right button. */
    public ConfirmDialog setTextColor(int title, int content, int left, int right) {
        mTitle.setTextColor(getContext().getColor(title));
        mContent.setTextColor(getContext().getColor(content));
        ((TextView) findViewById(R.id.dialog_confirm_cancel)).setTextColor(getContext().getColor(left));
        ((TextView) findViewById(R.id.dialog_confirm_button)).setTextColor(getContext().getColor(right));
        return this;
    }
}
