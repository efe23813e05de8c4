/*
 * Shows a full-screen, focusable popup over the activity's decor view, with a text and two
 * buttons. showPopupWindow stores the lesson id and sets the text before showing. The yes button
 * dismisses the popup, then hands that stored id to the listener given at construction. The no
 * button only dismisses.
 */
package com.dravadex.yunduoketang.view.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dravadex.yunduoketang.R;

/**
 * Asks whether to cancel a booked lesson hour; 确定 hands its lesson on to the listener.
 */
public class CancelMeetHourPopup extends PopupWindow {
    private final Activity mActivity;
    private final TextView mContent;
    /**
     * Each showPopupWindow call overwrites this, so a yes tap always reports the lesson from the
     * latest show.
     */
    private long mLessonId;

    public interface ViewClickListener {
        void onClick(long lessonId);
    }

    public CancelMeetHourPopup(Activity activity, ViewClickListener listener) {
        super(LayoutInflater.from(activity).inflate(R.layout.popup_cancel_meet_hour, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mActivity = activity;
        setBackgroundDrawable(new ColorDrawable(activity.getColor(R.color.transparent15)));
        mContent = getContentView().findViewById(R.id.popup_cancel_content);
        getContentView().findViewById(R.id.popup_cancel_no).setOnClickListener(v -> dismiss());
        getContentView().findViewById(R.id.popup_cancel_yes).setOnClickListener(v -> {
            // The popup is dismissed before the listener runs, so it is already closed when the
            // callback acts.
            dismiss();
            listener.onClick(mLessonId);
        });
    }

    public void showPopupWindow(long lessonId, String content) {
        mLessonId = lessonId;
        mContent.setText(content);
        showAtLocation(mActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
}
