// Stand-in for AndroidUtilCode's SpanUtils under the package name the app imports (utilcodes),
// handing on to the served library, com.blankj.utilcode.
package com.blankj.utilcodes.util;

import android.text.SpannableStringBuilder;

public class SpanUtils {
    private final com.blankj.utilcode.util.SpanUtils mSpan = new com.blankj.utilcode.util.SpanUtils();

    public SpanUtils append(CharSequence text) {
        mSpan.append(text);
        return this;
    }

    public SpanUtils appendSpace(int size) {
        mSpan.appendSpace(size);
        return this;
    }

    public SpanUtils setForegroundColor(int color) {
        mSpan.setForegroundColor(color);
        return this;
    }

    public SpanUtils setFontSize(int size) {
        mSpan.setFontSize(size);
        return this;
    }

    public SpanUtils setFontSize(int size, boolean isSp) {
        mSpan.setFontSize(size, isSp);
        return this;
    }

    public SpanUtils setBold() {
        mSpan.setBold();
        return this;
    }

    public SpannableStringBuilder create() {
        return mSpan.create();
    }
}
