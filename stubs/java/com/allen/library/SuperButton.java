// Stand-in for SuperButton (not served by any registry): a plain button.
package com.allen.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class SuperButton extends Button {
    public SuperButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
