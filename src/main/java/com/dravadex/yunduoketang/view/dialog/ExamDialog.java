package com.dravadex.yunduoketang.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.dravadex.yunduoketang.R;

/**
 * A hint with one confirm button.
 */
public class ExamDialog extends Dialog {
    private TextView mContent;
    private ButtonClick mButtonClick;

    public interface ButtonClick {
        void confirm(ExamDialog self);
    }

    public ExamDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_exam);
        setCancelable(false);
        mContent = findViewById(R.id.dialog_exam_content);
        findViewById(R.id.dialog_exam_confirm).setOnClickListener(v -> {
            if (mButtonClick != null) {
                mButtonClick.confirm(this);
            } else {
                dismiss();
            }
        });
    }

    public ExamDialog setContent(String content) {
        mContent.setText(content);
        return this;
    }

    public ExamDialog setButtonClick(ButtonClick buttonClick) {
        mButtonClick = buttonClick;
        return this;
    }
}
