/*
 * Gives OkHttp interceptors two shared helpers: one reads a response body as text without
 * consuming it, and one decides whether a request is exempt from inspection. A request is exempt
 * when its host contains one of the listed domain fragments, or when its tag's string form
 * contains one of the listed tag markers. Subclasses call isGreen first and read the body only for
 * requests that are not exempt.
 */
package com.dravadex.yunduoketang.net.interceptor;

import com.dravadex.yunduoketang.util.CheckUtil;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public abstract class BaseInterceptor implements Interceptor {
    /**
     * Matched as substrings of the host, so any subdomain of these names is exempt as well.
     */
    private String[] GREENS_URLS = {"fir.im", "image.yunduoketang.com"};
    private String[] GREENS_TAG = {"NET_TAG_DOWN"};

    /**
     * 获取resposne 请求体
     */
    protected String getResponseData(Response response) throws IOException {
        ResponseBody responseBody = response.body();
        BufferedSource source = responseBody.source();
        // Pulls the whole body into the source's buffer; reading a clone of that buffer leaves the
        // original bytes in place for whoever consumes the body later.
        source.request(Long.MAX_VALUE); // Buffer the entire body.
        Buffer buffer = source.buffer();
        // Uses the charset named by the Content-Type header when there is one, otherwise the
        // platform default.
        Charset charset = Charset.defaultCharset();
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            charset = contentType.charset(charset);
        }
        return buffer.clone().readString(charset);
    }

    private boolean isGreenUrl(String url) {
        boolean isGreen = false;
        if (CheckUtil.isNotEmpty(GREENS_URLS)) {
            for (String green : GREENS_URLS) {
                if (url.contains(green)) {
                    isGreen = true;
                    return isGreen;
                }
            }
        }
        return isGreen;
    }

    private boolean isGreenTAG(String tag) {
        boolean isGreen = false;
        if (CheckUtil.isNotEmpty(GREENS_TAG)) {
            for (String green : GREENS_TAG) {
                if (tag.contains(green)) {
                    isGreen = true;
                    return isGreen;
                }
            }
        }
        return isGreen;
    }

    public boolean isGreen(Request request) {
        boolean greenUrl = isGreenUrl(request.url().host());
        String tag = "";
        try {
            // Any exception while reading the tag keeps the empty string, which contains none of
            // the markers, so only the host can exempt such a request.
            tag = request.tag().toString();
        } catch (Exception ignored) {
        }
        boolean greenTAG = isGreenTAG(tag);
        return greenUrl || greenTAG;
    }


}
