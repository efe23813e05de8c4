/*
 * Holds a toggle and three text-size buttons from the dialog_topic layout and reports each choice
 * to the listener given at construction. The toggle's state lives in mStatus. showWidthStatus
 * seeds it before showing, and each toggle click flips it, relabels the button through refresh and
 * passes the mode and new state on, while the dialog stays open. A size button sends its size and
 * then dismisses.
 */
package com.dravadex.yunduoketang.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.dravadex.yunduoketang.R;

/**
 * The answering screen's menu: mark the topic (exam mode) or collect it (other modes), and the
 * text size of the pages.
 */
public class TopicDialog extends Dialog {
    private final int mMode;
    private final TopicDialogListener mListener;
    private final TextView mToggle;
    private boolean mStatus;

    public interface TopicDialogListener {
        void changeCollectState(int mode, boolean isCollect);

        void changeTextSize(int textSize);
    }

    public TopicDialog(Context context, int mode, TopicDialogListener listener) {
        super(context);
        mMode = mode;
        mListener = listener;
        setContentView(R.layout.dialog_topic);
        mToggle = findViewById(R.id.topic_dialog_toggle);
        mToggle.setOnClickListener(v -> {
            mStatus = !mStatus;
            refresh();
            mListener.changeCollectState(mMode, mStatus);
        });
        int[] ids = {R.id.topic_dialog_small, R.id.topic_dialog_middle, R.id.topic_dialog_big};
        // Paired index by index with ids, so small sends 14, middle 16 and big 20.
        int[] sizes = {14, 16, 20};
        for (int i = 0; i < ids.length; i++) {
            int size = sizes[i];
            findViewById(ids[i]).setOnClickListener(v -> {
                mListener.changeTextSize(size);
                dismiss();
            });
        }
    }

    private void refresh() {
        // The label names the action a click would take, so it reads the opposite of mStatus.
        if (mMode == 0) {
            mToggle.setText(mStatus ? "取消标记" : "标记本题");
        } else {
            mToggle.setText(mStatus ? "取消收藏" : "收藏本题");
        }
    }

    /**
     * Shows the menu with the topic's mark (or collect) state.
     */
    public void showWidthStatus(boolean status) {
        mStatus = status;
        refresh();
        show();
    }
}
