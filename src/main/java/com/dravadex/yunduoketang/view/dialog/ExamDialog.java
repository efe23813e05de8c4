/*
 * Builds a non-cancelable dialog from the dialog_exam layout, configured through chained setters
 * that each return the same instance. The constructor binds every view once and installs all three
 * click handlers up front. Each handler reads its listener field at click time, so a listener set
 * after construction, or even after show, still takes effect; a handler with no listener just
 * dismisses. setLeft and setRight hide the confirm button and setSingleButton brings it back, so
 * whichever of these runs last decides the button row.
 */
package com.dravadex.yunduoketang.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dravadex.yunduoketang.R;

/**
 * A hint with an optional title and progress bar, and either one confirm button or a left and a
 * right button. A button without a listener dismisses the dialog.
 */
public class ExamDialog extends Dialog {
    private TextView mTitle;
    private TextView mContent;
    private ProgressBar mProgress;
    private Button mLeft;
    private Button mRight;
    private Button mConfirm;
    private ButtonClick mButtonClick;
    private LeftClick mLeftClick;
    private RightClick mRightClick;

    public interface ButtonClick {
        void confirm(ExamDialog self);
    }

    public interface LeftClick {
        void clickLeft(ExamDialog self);
    }

    public interface RightClick {
        void clickRight(ExamDialog self);
    }

    public ExamDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_exam);
        // Neither the back key nor a touch outside cancels it, so only a button or code closes the
        // dialog.
        setCancelable(false);
        mTitle = findViewById(R.id.dialog_exam_title);
        mContent = findViewById(R.id.dialog_exam_content);
        mProgress = findViewById(R.id.dialog_exam_progress);
        mLeft = findViewById(R.id.dialog_exam_left);
        mRight = findViewById(R.id.dialog_exam_right);
        mConfirm = findViewById(R.id.dialog_exam_confirm);
        // Once a listener is set, the dialog stays open; closing it is up to the listener, which
        // receives this dialog.
        mConfirm.setOnClickListener(v -> {
            if (mButtonClick != null) {
                mButtonClick.confirm(this);
            } else {
                dismiss();
            }
        });
        mLeft.setOnClickListener(v -> {
            if (mLeftClick != null) {
                mLeftClick.clickLeft(this);
            } else {
                dismiss();
            }
        });
        mRight.setOnClickListener(v -> {
            if (mRightClick != null) {
                mRightClick.clickRight(this);
            } else {
                dismiss();
            }
        });
    }

    public ExamDialog setGreenTitle(String title) {
        mTitle.setText(title);
        // Also makes the title view visible, and nothing in this class hides it again.
        mTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public ExamDialog setContent(String content) {
        mContent.setText(content);
        return this;
    }

    public ExamDialog setButtonClick(ButtonClick buttonClick) {
        mButtonClick = buttonClick;
        return this;
    }

    public ExamDialog setLeft(String text) {
        mLeft.setText(text);
        mLeft.setVisibility(View.VISIBLE);
        // Switches to the two-button form by hiding confirm; call setSingleButton afterwards to
        // get confirm back.
        mConfirm.setVisibility(View.GONE);
        return this;
    }

    public ExamDialog setLeftClick(LeftClick leftClick) {
        mLeftClick = leftClick;
        return this;
    }

    public ExamDialog setRight(String text) {
        mRight.setText(text);
        mRight.setVisibility(View.VISIBLE);
        mConfirm.setVisibility(View.GONE);
        return this;
    }

    public ExamDialog setRightClick(RightClick rightClick) {
        mRightClick = rightClick;
        return this;
    }

    /**
     * Shows the one confirm button instead of the left and right ones.
     */
    public ExamDialog setSingleButton() {
        mLeft.setVisibility(View.GONE);
        mRight.setVisibility(View.GONE);
        mConfirm.setVisibility(View.VISIBLE);
        return this;
    }

    public ExamDialog setSingleButtonTilte(String text) {
        mConfirm.setText(text);
        // Sets the text first, then switches back to the single confirm button.
        return setSingleButton();
    }

    public ExamDialog setProgress(int progress) {
        // Shows the bar on every call, and ProgressBar clamps the value to its own range.
        mProgress.setVisibility(View.VISIBLE);
        mProgress.setProgress(progress);
        return this;
    }

    public void hideProgressBar() {
        mProgress.setVisibility(View.GONE);
    }

    public void clearBgClick() {
        // Stops a touch outside the dialog from closing it.
        setCanceledOnTouchOutside(false);
    }

    public void showButton(boolean show) {
        // Shows or hides the whole button container at once and leaves each button's own
        // visibility as it was.
        findViewById(R.id.dialog_exam_buttons).setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
