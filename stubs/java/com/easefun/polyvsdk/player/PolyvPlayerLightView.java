// Stand-in for the Polyv demo's brightness view (served by no registry): a hint over the video.
package com.easefun.polyvsdk.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PolyvPlayerLightView extends View {
    public PolyvPlayerLightView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
