// Stand-in for OkGo's GET: params go into the query.
package com.lzy.okgo.request;

import java.util.Map;

import okhttp3.HttpUrl;

public class GetRequest<T> extends Request<T, GetRequest<T>> {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    public okhttp3.Request generateRequest() {
        HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();
        // One value per key here, though OkGo's params allow several.
        for (Map.Entry<String, String> param : params.entrySet()) {
            httpUrl.addQueryParameter(param.getKey(), param.getValue());
        }
        return builder(httpUrl.build()).get().build();
    }
}
