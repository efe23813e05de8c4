// Stand-in for IndefinitePagerIndicator: the dots under a pager.
package com.rbrooks.indefinitepagerindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class IndefinitePagerIndicator extends View {

    public IndefinitePagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
