/*
 * Envelope for replies whose data is an array of T; getData is null when the reply carries no
 * data.
 */
package com.dravadex.yunduoketang.net.response;

import com.dravadex.yunduoketang.net.response.bean.BaseYunduoApi;

import java.util.List;

public class YunduoApiListResult<T> extends BaseYunduoApi {
    private List<T> data;

    public List<T> getData() {
        return data;
    }
}
