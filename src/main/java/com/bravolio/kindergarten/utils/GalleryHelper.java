package com.bravolio.kindergarten.utils;

import android.app.Activity;
import android.content.Intent;

import com.dalnofen.gallery.GalleryActivity;

import java.io.File;

/**
 * Opens the gallery picker for a result: type 0 picks photos (the result's "PHOTOS" string list),
 * 3 picks a video and 4 records one (the result's "VIDEOS" path).
 */
public class GalleryHelper {

    private final Activity mActivity;
    private int mType;
    private int mRequestCode;
    private int mLimitPickPhoto = GalleryActivity.DEFAULT_LIMIT;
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
     * The longest recording, in seconds.
     */
    public GalleryHelper limitRecordTime(int seconds) {
        mLimitRecordTime = seconds;
        return this;
    }

    /**
     * The largest recording, in MB.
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
     * One tap picks the video and closes the picker.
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
     * Deletes the videos recorded into StorageUtil's directory, once their screen is gone.
     */
    public static void removeAll() {
        File dir = StorageUtil.getRecordDir();
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            file.delete();
        }
    }
}
