package com.baidu.idl.face.example;

import com.baidu.idl.face.example.exception.FaceException;

/**
 * The answer of an APIService call.
 */
public interface OnResultListener<T> {
    void onResult(T result);

    void onError(FaceException error);
}
