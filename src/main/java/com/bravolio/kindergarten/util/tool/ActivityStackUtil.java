package com.bravolio.kindergarten.util.tool;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open activities, in start order; the last one is the current screen. finishAll closes them
 * all, e.g. on logout.
 */
public class ActivityStackUtil {

    private static final List<Activity> sActivities = new ArrayList<>();

    public static void add(Activity activity) {
        sActivities.add(activity);
    }

    public static void remove(Activity activity) {
        sActivities.remove(activity);
    }

    public static Activity getCurActivity() {
        return sActivities.isEmpty() ? null : sActivities.get(sActivities.size() - 1);
    }

    public static void finishAll() {
        for (Activity activity : new ArrayList<>(sActivities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        sActivities.clear();
    }
}
