/*
 * Shows short or long toasts through the application context, so callers need no Activity; as with
 * any Toast, the call must come from a thread with a Looper.
 */
package com.bravolio.kindergarten.utils;

import android.widget.Toast;

import com.bravolio.kindergarten.network.HomeApplication;

/**
 * 全局 Toast，用 HomeApplication 的 applicationContext 显示
 */
public class ToastUtils {

    public static void showToast(String msg) {
        Toast.makeText(HomeApplication.applicationContext, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(String msg) {
        Toast.makeText(HomeApplication.applicationContext, msg, Toast.LENGTH_LONG).show();
    }
}
