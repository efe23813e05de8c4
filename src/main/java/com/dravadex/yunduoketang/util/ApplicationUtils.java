/*
 * Mirrors the activity stack from lifecycle callbacks. register must run once the Application
 * exists; after that, creation adds an activity and destruction removes it, and both lookups read
 * this list.
 */
package com.dravadex.yunduoketang.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app's live activities, oldest first.
 */
public class ApplicationUtils {
    private static final List<Activity> sActivities = new ArrayList<>();

    public static void register(Application application) {
        // Emptied first so that entries from before this registration do not linger.
        sActivities.clear();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Entries keep creation order, so the last entry is the newest living activity,
                // not necessarily the one in front.
                sActivities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                sActivities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    public static Activity getTopActivity() {
        return sActivities.isEmpty() ? null : sActivities.get(sActivities.size() - 1);
    }

    public static <T extends Activity> T findActivity(Class<T> clazz) {
        for (Activity activity : sActivities) {
            // isInstance also matches subclasses, and the oldest match wins.
            if (clazz.isInstance(activity)) {
                return clazz.cast(activity);
            }
        }
        // null when no such activity is alive.
        return null;
    }
}
