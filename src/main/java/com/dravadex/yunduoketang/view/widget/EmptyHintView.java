package com.dravadex.yunduoketang.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The hint shown where a list has nothing to show.
 */
public class EmptyHintView extends AppCompatTextView {

    public EmptyHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setHintContent(CharSequence hint) {
        setText(hint);
    }
}
