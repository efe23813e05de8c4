// Stand-in for the Polyv demo's progress view (served by no registry): the position a swipe
// seeks to, over the video.
package com.easefun.polyvsdk.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class PolyvPlayerProgressView extends TextView {
    public PolyvPlayerProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void setViewProgressValue(int position, int duration, boolean end, boolean forward) {
        setText(position / 1000 + "/" + duration / 1000);
    }
}
