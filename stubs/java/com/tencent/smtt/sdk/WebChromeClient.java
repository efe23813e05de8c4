// Stand-in for the X5 (TBS) web chrome client: told how far a page has loaded.
package com.tencent.smtt.sdk;

public class WebChromeClient {
    public void onProgressChanged(WebView view, int progress) {
    }
}
