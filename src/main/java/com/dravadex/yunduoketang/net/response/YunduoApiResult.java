/*
 * Envelope for replies whose data is a single T, returned unchanged by getData.
 */
package com.dravadex.yunduoketang.net.response;

import com.dravadex.yunduoketang.net.response.bean.BaseYunduoApi;

public class YunduoApiResult<T> extends BaseYunduoApi {
    private T data;

    public T getData() {
        return data;
    }
}
