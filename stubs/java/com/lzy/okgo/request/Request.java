// Stand-in for OkGo's request builder: url, headers, params, tag, cache key and mode, converter,
// the request's own client; run synchronously, as an adapted call, or with a callback.
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.OkHttpClient;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    protected final String url;
    protected Object tag;
    protected final Headers.Builder headers = new Headers.Builder();
    protected final Map<String, String> params = new LinkedHashMap<>();
    protected String cacheKey;
    protected CacheMode cacheMode = CacheMode.NO_CACHE;
    protected Converter<T> converter;
    protected OkHttpClient client;

    protected Request(String url) {
        this.url = url;
        // The default cache key is the bare URL, so requests to one URL with different params
        // share one stored reply; OkGo builds its default key from the URL together with its
        // params.
        this.cacheKey = url;
    }

    public R headers(String key, String value) {
        headers.set(key, value);
        return (R) this;
    }

    public R params(Map<String, String> map) {
        if (map != null) {
            params.putAll(map);
        }
        return (R) this;
    }

    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return (R) this;
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    public R client(OkHttpClient client) {
        this.client = client;
        return (R) this;
    }

    public R converter(Converter<T> converter) {
        this.converter = converter;
        return (R) this;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public CacheMode getCacheMode() {
        return cacheMode;
    }

    public Converter<T> getConverter() {
        return converter;
    }

    public abstract okhttp3.Request generateRequest();

    protected okhttp3.Request.Builder builder(okhttp3.HttpUrl httpUrl) {
        return new okhttp3.Request.Builder().url(httpUrl).headers(headers.build()).tag(tag);
    }

    public okhttp3.Call getRawCall() {
        return (client != null ? client : OkGo.getInstance().getOkHttpClient()).newCall(generateRequest());
    }

    public okhttp3.Response execute() throws IOException {
        return getRawCall().execute();
    }

    public <E> E adapt(CallAdapter<T, E> adapter) {
        return adapter.adapt(new Call<>(this));
    }

    public void execute(Callback<T> callback) {
        converter = callback;
        // This path ignores cacheMode and cacheKey, since only the adapted Call reads or writes
        // the cache, whereas OkGo applies the cache mode to callback requests too.
        getRawCall().enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                OkGo.getInstance().getDelivery().post(() -> callback.onError(new Response<>(null, null, e)));
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    T body = callback.convertResponse(response);
                    OkGo.getInstance().getDelivery().post(() -> callback.onSuccess(new Response<>(body, response.headers(), null)));
                } catch (Exception e) {
                    OkGo.getInstance().getDelivery().post(() -> callback.onError(new Response<>(null, response.headers(), e)));
                } finally {
                    response.close();
                }
            }
        });
    }
}
