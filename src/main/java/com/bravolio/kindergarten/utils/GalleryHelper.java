/*
 * Fluent builder that collects options and starts GalleryActivity for a result on the given
 * Activity. The caller reads the paths in its own onActivityResult under the chosen request code.
 * Setters may be called in any order; execute() reads them all once. removeAll() is separate
 * cleanup of recorded videos, and it does nothing until StorageUtil.init has set the record
 * directory.
 */
package com.bravolio.kindergarten.utils;

import android.app.Activity;
import android.content.Intent;

import com.dalnofen.gallery.GalleryActivity;

import java.io.File;

/**
 * 打开图片/视频选择页并等待结果：type 0 选图片（结果 "PHOTOS" 为路径列表），
 * 3 选视频，4 录视频（结果 "VIDEOS" 为视频路径）
 */
public class GalleryHelper {

    private final Activity mActivity;
    /**
     * Stays 0, which is GalleryActivity.TYPE_PHOTO, when type() is never called; requestCode
     * likewise defaults to 0.
     */
    private int mType;
    private int mRequestCode;
    private int mLimitPickPhoto = GalleryActivity.DEFAULT_LIMIT;
    /**
     * 0 for either record limit means no limit, because GalleryActivity passes only positive
     * values on to the camera.
     */
    private int mLimitRecordTime;
    private int mLimitRecordSize;

    private GalleryHelper(Activity activity) {
        mActivity = activity;
    }

    public static GalleryHelper with(Activity activity) {
        return new GalleryHelper(activity);
    }

    public GalleryHelper type(int type) {
        mType = type;
        return this;
    }

    public GalleryHelper requestCode(int requestCode) {
        mRequestCode = requestCode;
        return this;
    }

    /**
     * 最长录制时间（秒）
     */
    public GalleryHelper limitRecordTime(int seconds) {
        mLimitRecordTime = seconds;
        return this;
    }

    /**
     * 最大录制大小（MB）
     */
    public GalleryHelper limitRecordSize(int megabytes) {
        mLimitRecordSize = megabytes;
        return this;
    }

    public GalleryHelper limitPickPhoto(int count) {
        mLimitPickPhoto = count;
        return this;
    }

    /**
     * 点一个视频即选中并返回
     */
    public GalleryHelper isSingleVedio() {
        mLimitPickPhoto = 1;
        return this;
    }

    public void execute() {
        Intent intent = new Intent(mActivity, GalleryActivity.class);
        intent.putExtra(GalleryActivity.EXTRA_TYPE, mType);
        intent.putExtra(GalleryActivity.EXTRA_LIMIT, mLimitPickPhoto);
        intent.putExtra(GalleryActivity.EXTRA_RECORD_TIME, mLimitRecordTime);
        intent.putExtra(GalleryActivity.EXTRA_RECORD_SIZE, mLimitRecordSize);
        mActivity.startActivityForResult(intent, mRequestCode);
    }

    /**
     * 页面关闭后删除录制到 StorageUtil 目录里的视频
     */
    public static void removeAll() {
        File dir = StorageUtil.getRecordDir();
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Only direct files are deleted, and a delete that fails is ignored.
            file.delete();
        }
    }
}
