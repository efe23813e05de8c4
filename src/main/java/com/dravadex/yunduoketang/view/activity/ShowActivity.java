package com.dravadex.yunduoketang.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.dravadex.yunduoketang.R;

/**
 * Shown once the school is known, on the way to the main screen.
 */
public class ShowActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show);
        ((TextView) findViewById(R.id.show_hint)).setText(R.string.show_next);
    }
}
