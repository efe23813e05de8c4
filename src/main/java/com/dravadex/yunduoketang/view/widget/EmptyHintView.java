package com.dravadex.yunduoketang.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * What a page shows in place of its content when it has none.
 */
public class EmptyHintView extends AppCompatTextView {
    public EmptyHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setHintContent(String hint) {
        setText(hint);
    }
}
