package com.bravolio.kindergarten.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * App-wide toasts. HomeApplication hands in the application context once with init.
 */
public class ToastUtils {

    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void showToast(String msg) {
        Toast.makeText(sContext, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(String msg) {
        Toast.makeText(sContext, msg, Toast.LENGTH_LONG).show();
    }
}
