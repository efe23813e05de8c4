/*
 * Adds nothing to the takephoto library's TakePhotoImpl; its constructor only forwards both
 * arguments.
 */
package com.dravadex.yunduoketang.util;

import android.app.Activity;

import org.devio.takephoto.app.TakePhotoImpl;

public class MyTakePhotoImplQZ extends TakePhotoImpl {

    public MyTakePhotoImplQZ(Activity activity, TakeResultListener listener) {
        super(activity, listener);
    }
}
