/*
 * Reads a string from the shared file; defaultValue is cast to String, so a non-String default
 * throws ClassCastException.
 */
package com.bravolio.kindergarten.util.tool;

import android.content.Context;

/**
 * 读取 SharedPreferences 里的字符串（与 SPUtil 同一个文件）
 */
public class SharedPreferencesTool {

    public static Object getParam(Context context, String key, Object defaultValue) {
        return context.getSharedPreferences(SPUtil.FILE_NAME, Context.MODE_PRIVATE)
                .getString(key, (String) defaultValue);
    }
}
