// Stand-in for OkGo's DELETE.
package com.lzy.okgo.request;

import okhttp3.HttpUrl;

public class DeleteRequest<T> extends Request<T, DeleteRequest<T>> {
    public DeleteRequest(String url) {
        super(url);
    }

    @Override
    public okhttp3.Request generateRequest() {
        // Params are dropped; OkGo sends them in the body.
        return builder(HttpUrl.get(url)).delete().build();
    }
}
