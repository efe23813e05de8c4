// Stand-in for TakePhoto's context holder (not served by any registry).
package org.devio.takephoto.model;

import android.app.Activity;

public class TContextWrap {
    private final Activity activity;

    private TContextWrap(Activity activity) {
        this.activity = activity;
    }

    public static TContextWrap of(Activity activity) {
        return new TContextWrap(activity);
    }

    public Activity getActivity() {
        return activity;
    }
}
