// Stand-in for MultipleStatusView: the frame around content that may be loading, empty or failed.
package com.classic.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MultipleStatusView extends FrameLayout {

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
