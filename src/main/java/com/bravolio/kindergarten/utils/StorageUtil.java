/*
 * Holds one static record directory set by init. getRecordDir returns null until init runs;
 * GalleryHelper.removeAll and GalleryActivity each handle that case themselves.
 */
package com.bravolio.kindergarten.utils;

import android.content.Context;

import java.io.File;

/**
 * 图片选择页录制视频的目录
 */
public class StorageUtil {

    private static File sRecordDir;

    /**
     * rootPath 为 null 时用应用的外部文件目录（没有时用内部目录）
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
        // An existing directory is fine here, and a failed creation is not reported.
        sRecordDir.mkdirs();
    }

    public static File getRecordDir() {
        return sRecordDir;
    }
}
