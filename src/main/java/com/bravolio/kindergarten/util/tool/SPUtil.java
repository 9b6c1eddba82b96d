/*
 * Reads and writes strings in one private SharedPreferences file named by FILE_NAME; writes use
 * apply, so they are saved to disk in the background while a read right after already sees the new
 * value in memory.
 */
package com.bravolio.kindergarten.util.tool;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 字符串存取
 */
public class SPUtil {
    /**
     * SharedPreferencesTool opens the same file through this constant.
     */
    public static final String FILE_NAME = "kindergarten";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 没有保存过时返回 null
     */
    public static String getString(Context context, String key) {
        return getString(context, key, null);
    }

    public static String getString(Context context, String key, String defValue) {
        return getSp(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        getSp(context).edit().putString(key, value).apply();
    }

    public static void remove(Context context, String key) {
        getSp(context).edit().remove(key).apply();
    }
}
