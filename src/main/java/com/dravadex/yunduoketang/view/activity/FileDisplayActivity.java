/*
 * Loads a lecture file in an X5WebView from the "KEY_URL" extra, passed through
 * CommonUtil.getImageUrl, and titles the page by "KEY_TYPE".
 */
package com.dravadex.yunduoketang.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.view.widget.qbsdk.X5WebView;

/**
 * Shows a lecture's file (1004 a document, 1000 a SCORM course) from its address.
 */
public class FileDisplayActivity extends BaseActivity {
    public static final String KEY_TYPE = "KEY_TYPE";
    public static final String KEY_URL = "KEY_URL";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_display);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getIntExtra(KEY_TYPE, 1004) == 1000 ? "SCORM" : "文档");
        findViewById(R.id.toolbar_back).setOnClickListener(v -> finish());
        ((X5WebView) findViewById(R.id.web_view)).loadUrl(CommonUtil.getImageUrl(getIntent().getStringExtra(KEY_URL)));
    }
}
