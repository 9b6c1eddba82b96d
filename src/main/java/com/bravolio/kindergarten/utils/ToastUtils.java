package com.bravolio.kindergarten.utils;

import android.widget.Toast;

import com.bravolio.kindergarten.network.HomeApplication;

/**
 * App-wide toasts, shown with the application context that HomeApplication keeps.
 */
public class ToastUtils {

    public static void showToast(String msg) {
        Toast.makeText(HomeApplication.applicationContext, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(String msg) {
        Toast.makeText(HomeApplication.applicationContext, msg, Toast.LENGTH_LONG).show();
    }
}
