// Stand-in for OkGo's string converter: the body as text.
package com.lzy.okgo.convert;

public class StringConvert implements Converter<String> {
    @Override
    public String convertResponse(okhttp3.Response response) throws Exception {
        return response.body() == null ? null : response.body().string();
    }
}
