package com.bravolio.kindergarten.utils;

import android.content.Context;

import java.io.File;

/**
 * The directory that the gallery picker records videos into.
 */
public class StorageUtil {

    private static File sRecordDir;

    /**
     * rootPath null means the app's own external files directory (internal when there is none).
     */
    public static void init(Context context, String rootPath) {
        File root;
        if (rootPath != null) {
            root = new File(rootPath);
        } else {
            root = context.getExternalFilesDir(null);
            if (root == null) {
                root = context.getFilesDir();
            }
        }
        sRecordDir = new File(root, "record");
        sRecordDir.mkdirs();
    }

    public static File getRecordDir() {
        return sRecordDir;
    }
}
