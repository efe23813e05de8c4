// Stand-in for OkGo's call adapter: turns a call into what the caller subscribes to.
package com.lzy.okgo.adapter;

public interface CallAdapter<T, R> {
    R adapt(Call<T> call);
}
