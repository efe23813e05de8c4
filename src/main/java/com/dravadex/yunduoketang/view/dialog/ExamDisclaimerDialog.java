/*
 * Shows a non-cancelable dialog from the dialog_exam_disclaimer layout with a title, content and
 * one confirm button, configured through chained setters that return the same instance. The click
 * handler reads the listener at click time. With none set it dismisses; otherwise the listener
 * receives the dialog and must close it itself.
 */
package com.dravadex.yunduoketang.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.dravadex.yunduoketang.R;

/**
 * The promise read before a paper starts, with one button.
 */
public class ExamDisclaimerDialog extends Dialog {
    private TextView mTitle;
    private TextView mContent;
    private Button mConfirm;
    private ButtonClick mButtonClick;

    public interface ButtonClick {
        void confirm(ExamDisclaimerDialog self);
    }

    public ExamDisclaimerDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_exam_disclaimer);
        setCancelable(false);
        mTitle = findViewById(R.id.dialog_disclaimer_title);
        mContent = findViewById(R.id.dialog_disclaimer_content);
        mConfirm = findViewById(R.id.dialog_disclaimer_confirm);
        mConfirm.setOnClickListener(v -> {
            if (mButtonClick != null) {
                mButtonClick.confirm(this);
            } else {
                dismiss();
            }
        });
    }

    public ExamDisclaimerDialog setGreenTitle(String title) {
        mTitle.setText(title);
        return this;
    }

    /**
     * Takes a CharSequence, so styled text such as spans keeps its formatting.
     */
    public ExamDisclaimerDialog setContent(CharSequence content) {
        mContent.setText(content);
        return this;
    }

    public ExamDisclaimerDialog setSingleButtonTilte(String text) {
        mConfirm.setText(text);
        return this;
    }

    public ExamDisclaimerDialog setButtonClick(ButtonClick buttonClick) {
        mButtonClick = buttonClick;
        return this;
    }
}
