// Stand-in for the PullToRefreshSwipeMenuListView library's RefreshTime (cn.swu.pulltorefresh, not served).
package cn.swu.pulltorefresh;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the text of the last refresh time in the app's preferences.
 */
public class RefreshTime {

    private static final String PREFS = "pull_to_refresh_time";
    private static final String KEY = "refresh_time";

    private RefreshTime() {
    }

    /** The stored time, or "" when none was stored yet. */
    public static String getRefreshTime(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return preferences.getString(KEY, "");
    }

    public static void setRefreshTime(Context context, String time) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        preferences.edit().putString(KEY, time).apply();
    }
}
