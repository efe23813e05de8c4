/*
 * Single-method callback that hands one result of type T back.
 */
package com.baidu.idl.face.example.utils;

public interface SimpleCallBack<T> {
    void onResult(T result);
}
