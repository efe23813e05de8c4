/*
 * A horizontal row inflated from view_user_info. Its label is set once from the infoLabel
 * attribute. After that, only the value text and the icon's visibility change, through the
 * setters.
 */
package com.dravadex.yunduoketang.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravadex.yunduoketang.R;

/**
 * A profile row: its label, its value and an arrow.
 */
public class UserInfoView extends LinearLayout {
    private final TextView mValue;
    private final ImageView mIcon;

    public UserInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_user_info, this);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.UserInfoView);
        ((TextView) findViewById(R.id.user_info_label)).setText(array.getString(R.styleable.UserInfoView_infoLabel));
        // The typed array is recycled right after its single read, since nothing else is taken
        // from it.
        array.recycle();
        mValue = findViewById(R.id.user_info_value);
        mIcon = findViewById(R.id.user_info_icon);
    }

    public void setText(CharSequence text) {
        mValue.setText(text);
    }

    public CharSequence getText() {
        return mValue.getText();
    }

    public void setImgIconVisible(int visibility) {
        mIcon.setVisibility(visibility);
    }

    /**
     * False gives INVISIBLE, not GONE, so the icon keeps its space; setImgIconVisible accepts any
     * visibility, GONE included.
     */
    public void setIconVisibility(boolean visible) {
        mIcon.setVisibility(visible ? VISIBLE : INVISIBLE);
    }
}
