// Stand-in for OkGo's cached call: runs the request under its cache mode. A reply that arrives is
// stored under the cache key; under REQUEST_FAILED_READ_CACHE a failed request answers with the
// stored reply, if there is one.
package com.lzy.okgo.adapter;

import com.lzy.okgo.cache.CacheManager;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.Request;

import java.io.IOException;

public class Call<T> {
    private final Request<T, ?> request;

    public Call(Request<T, ?> request) {
        this.request = request;
    }

    @SuppressWarnings("unchecked")
    public Response<T> execute() throws Exception {
        boolean readCache = request.getCacheMode() == CacheMode.REQUEST_FAILED_READ_CACHE;
        try (okhttp3.Response raw = request.execute()) {
            if (!raw.isSuccessful()) {
                throw new IOException("HTTP " + raw.code());
            }
            T body = request.getConverter().convertResponse(raw);
            if (readCache && body instanceof String) {
                CacheManager.put(request.getCacheKey(), (String) body);
            }
            return new Response<>(body, raw.headers(), null);
        } catch (IOException e) {
            String cached = readCache ? CacheManager.get(request.getCacheKey()) : null;
            if (cached == null) {
                throw e;
            }
            return new Response<>((T) cached, null, null);
        }
    }
}
