/*
 * Static list of activities in the order add was called; each add needs a matching remove, or a
 * finished activity stays referenced by the list.
 */
package com.bravolio.kindergarten.util.tool;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开的 Activity，按启动顺序，最后一个是当前页面；finishAll 全部关闭（如退出登录）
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
        // Iterates over a copy, so the loop is not disturbed if remove runs on the list while
        // activities are finishing.
        for (Activity activity : new ArrayList<>(sActivities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        sActivities.clear();
    }
}
