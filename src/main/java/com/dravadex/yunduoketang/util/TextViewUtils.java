package com.dravadex.yunduoketang.util;

import android.widget.TextView;

public class TextViewUtils {
    /**
     * Shows the text, or nothing for null.
     */
    public static void setText(TextView textView, String text) {
        textView.setText(text == null ? "" : text);
    }
}
