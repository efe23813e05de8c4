// Stand-in for OkGo's POST: a JSON body, a multipart body with files, or form params.
package com.lzy.okgo.request;

import java.io.File;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PostRequest<T> extends Request<T, PostRequest<T>> {
    private static final MediaType JSON = MediaType.get("application/json;charset=utf-8");
    private String json;
    private boolean isMultipart;
    private final Map<String, List<File>> fileParams = new LinkedHashMap<>();

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> upJson(String json) {
        this.json = json;
        return this;
    }

    public PostRequest<T> isMultipart(boolean isMultipart) {
        this.isMultipart = isMultipart;
        return this;
    }

    public PostRequest<T> addFileParams(String key, List<File> list) {
        fileParams.put(key, list);
        return this;
    }

    @Override
    public okhttp3.Request generateRequest() {
        RequestBody body;
        if (json != null) {
            body = RequestBody.create(JSON, json);
        } else if (isMultipart || !fileParams.isEmpty()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> param : params.entrySet()) {
                multipart.addFormDataPart(param.getKey(), param.getValue());
            }
            for (Map.Entry<String, List<File>> entry : fileParams.entrySet()) {
                for (File file : entry.getValue()) {
                    String type = URLConnection.guessContentTypeFromName(file.getName());
                    multipart.addFormDataPart(entry.getKey(), file.getName(),
                            RequestBody.create(MediaType.get(type == null ? "application/octet-stream" : type), file));
                }
            }
            body = multipart.build();
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
            body = form.build();
        }
        return builder(HttpUrl.get(url)).post(body).build();
    }
}
