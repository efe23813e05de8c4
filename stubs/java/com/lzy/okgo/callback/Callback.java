// Stand-in for OkGo's callback: converted on the network thread, answered on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

public interface Callback<T> extends Converter<T> {
    void onSuccess(Response<T> response);

    default void onError(Response<T> response) {
    }

    default void downloadProgress(Progress progress) {
    }
}
