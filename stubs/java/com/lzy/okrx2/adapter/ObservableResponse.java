// Stand-in for okrx2's adapter: an Observable that runs the call when subscribed and emits its
// reply, or the error.
package com.lzy.okrx2.adapter;

import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.model.Response;

import io.reactivex.Observable;

public class ObservableResponse<T> implements CallAdapter<T, Observable<Response<T>>> {
    @Override
    public Observable<Response<T>> adapt(Call<T> call) {
        return Observable.fromCallable(call::execute);
    }
}
