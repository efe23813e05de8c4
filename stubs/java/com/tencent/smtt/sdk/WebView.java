// Stand-in for the X5 (TBS) web view, which can't be had here: the system WebView, taking the X5
// WebViewClient and WebChromeClient.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.util.AttributeSet;

public class WebView extends android.webkit.WebView {
    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWebViewClient(WebViewClient client) {
        setWebViewClient(new android.webkit.WebViewClient() {
            @Override
            @SuppressWarnings("deprecation")
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
                return client.shouldOverrideUrlLoading((WebView) view, url);
            }
        });
    }

    public void setWebChromeClient(WebChromeClient client) {
        setWebChromeClient(new android.webkit.WebChromeClient() {
            @Override
            public void onProgressChanged(android.webkit.WebView view, int progress) {
                client.onProgressChanged((WebView) view, progress);
            }
        });
    }
}
