/*
 * Passes the activity and result listener to the takephoto library's TakePhotoImpl and adds
 * nothing.
 */
package com.dravadex.yunduoketang.util;

import android.app.Activity;

import org.devio.takephoto.app.TakePhotoImpl;

public class MyTakePhotoImpl extends TakePhotoImpl {

    public MyTakePhotoImpl(Activity activity, TakeResultListener listener) {
        super(activity, listener);
    }
}
