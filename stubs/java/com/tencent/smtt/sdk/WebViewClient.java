// Stand-in for the X5 (TBS) web view client: says whether the app loads a link itself.
package com.tencent.smtt.sdk;

public class WebViewClient {
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
