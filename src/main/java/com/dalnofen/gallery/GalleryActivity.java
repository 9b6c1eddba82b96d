/*
 * Works in one of two modes chosen in onCreate. Record mode launches the camera with no layout of
 * its own. Pick mode builds a grid in code, fills mPaths from MediaStore and uses mSelected for
 * multi-select. Every successful exit goes through finishWith, which puts either the PHOTOS list
 * or the first path as VIDEOS. A cancel, a missing camera app or a failed copy finishes with
 * RESULT_CANCELED.
 */
package com.dalnofen.gallery;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.utils.StorageUtil;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * GalleryHelper 打开的选择页：从 MediaStore 按时间倒序列出图片或视频，或调用相机录视频，
 * 返回选中文件的路径：图片为路径列表 "PHOTOS"，视频为路径 "VIDEOS"。
 * 最多选 1 个时点一下即返回，否则最多选到上限，由底部按钮返回
 */
public class GalleryActivity extends Activity implements AdapterView.OnItemClickListener {

    public static final String EXTRA_TYPE = "gallery_type";
    public static final String EXTRA_LIMIT = "gallery_limit";
    public static final String EXTRA_RECORD_TIME = "gallery_record_time";
    public static final String EXTRA_RECORD_SIZE = "gallery_record_size";
    public static final int TYPE_PHOTO = 0;
    public static final int TYPE_VIDEO = 3;
    public static final int TYPE_RECORD = 4;
    public static final int DEFAULT_LIMIT = 9;

    /**
     * Request code for the camera; results with any other code are ignored.
     */
    private static final int REQUEST_RECORD = 1;

    private int mType;
    private int mLimit;
    private final ArrayList<String> mPaths = new ArrayList<>();
    /**
     * Holds paths in tap order, and that order becomes the order of the PHOTOS list.
     */
    private final ArrayList<String> mSelected = new ArrayList<>();
    private TextView mDone;
    private TextView mEmpty;
    private BaseAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mType = getIntent().getIntExtra(EXTRA_TYPE, TYPE_PHOTO);
        mLimit = getIntent().getIntExtra(EXTRA_LIMIT, DEFAULT_LIMIT);
        if (mType == TYPE_RECORD) {
            startRecord();
            return;
        }
        setContentView(buildContent());
        loadMedia();
    }

    private View buildContent() {
        // Each cell is one third of the screen width high, matching the three columns; a 1080 px
        // screen gives 360 px cells.
        final int cell = getResources().getDisplayMetrics().widthPixels / 3;
        mAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return mPaths.size();
            }

            @Override
            public Object getItem(int position) {
                return mPaths.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView image = (ImageView) convertView;
                if (image == null) {
                    image = new ImageView(GalleryActivity.this);
                    image.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cell));
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    image.setPadding(6, 6, 6, 6);
                }
                String path = mPaths.get(position);
                // 选中的格子显示蓝框
                image.setBackgroundColor(mSelected.contains(path) ? 0xFF067DFF : Color.TRANSPARENT);
                Glide.with(GalleryActivity.this).load(new File(path)).centerCrop().into(image);
                return image;
            }
        };
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(mAdapter);
        grid.setOnItemClickListener(this);
        mEmpty = new TextView(this);
        mEmpty.setGravity(Gravity.CENTER);
        mEmpty.setText(R.string.gallery_empty);
        grid.setEmptyView(mEmpty);
        mDone = new TextView(this);
        mDone.setGravity(Gravity.CENTER);
        mDone.setPadding(0, 30, 0, 30);
        mDone.setBackgroundColor(0xFF067DFF);
        mDone.setTextColor(Color.WHITE);
        // Hidden in single-pick mode, since a tap there returns at once.
        mDone.setVisibility(mLimit > 1 ? View.VISIBLE : View.GONE);
        mDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith(mSelected);
            }
        });
        // With 0 selected the button is disabled, so finishWith never gets an empty list from it.
        updateDone();

        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        // setEmptyView shows only one of grid and mEmpty at a time, so the visible one takes the
        // whole weighted space above the button.
        content.addView(mEmpty, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        content.addView(mDone, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return content;
    }

    private void loadMedia() {
        // TYPE_VIDEO queries videos; any other type queries images.
        Uri uri = mType == TYPE_VIDEO ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA},
                null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC");
        mPaths.clear();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Skips rows whose file is no longer on disk, so the grid and the results hold
                // only existing files.
                if (path != null && new File(path).isFile()) {
                    mPaths.add(path);
                }
            }
            cursor.close();
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String path = mPaths.get(position);
        // With a limit of 1 or less, the tapped path is returned at once and mSelected is not
        // used.
        if (mLimit <= 1) {
            ArrayList<String> one = new ArrayList<>();
            one.add(path);
            finishWith(one);
            return;
        }
        // Tapping a selected path deselects it. At the limit a new path is refused with a toast,
        // for example a tenth tap with limit 9.
        if (mSelected.contains(path)) {
            mSelected.remove(path);
        } else if (mSelected.size() < mLimit) {
            mSelected.add(path);
        } else {
            Toast.makeText(this, getString(R.string.gallery_limit, mLimit), Toast.LENGTH_SHORT).show();
        }
        updateDone();
        // Rebinds all cells so that the blue frames follow mSelected.
        mAdapter.notifyDataSetChanged();
    }

    private void updateDone() {
        mDone.setText(getString(R.string.gallery_done, mSelected.size(), mLimit));
        mDone.setEnabled(!mSelected.isEmpty());
    }

    private void finishWith(ArrayList<String> paths) {
        Intent data = new Intent();
        if (mType == TYPE_PHOTO) {
            data.putStringArrayListExtra("PHOTOS", new ArrayList<>(paths));
        } else {
            // A video result carries one path; in multi-pick video mode only the first selected
            // path is returned.
            data.putExtra("VIDEOS", paths.get(0));
        }
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * 相机按时长、大小限制录制，录好的视频复制到 StorageUtil 的录制目录
     */
    private void startRecord() {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        int seconds = getIntent().getIntExtra(EXTRA_RECORD_TIME, 0);
        int megabytes = getIntent().getIntExtra(EXTRA_RECORD_SIZE, 0);
        // Zero or negative values leave the camera app's own limits in place.
        if (seconds > 0) {
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, seconds);
        }
        if (megabytes > 0) {
            // Converts megabytes to bytes as a long: 20 MB gives 20 * 1024 * 1024 = 20971520.
            intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, megabytes * 1024L * 1024L);
        }
        try {
            startActivityForResult(intent, REQUEST_RECORD);
        } catch (ActivityNotFoundException e) {
            // With no camera app the page finishes at once, so the caller sees a cancel.
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_RECORD) {
            return;
        }
        // The captured video arrives as a URI in the result. It is copied into the record
        // directory, which gives a plain file path and a place that removeAll later clears.
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                ArrayList<String> one = new ArrayList<>();
                one.add(copyToRecordDir(data.getData()));
                finishWith(one);
                return;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        finish();
    }

    private String copyToRecordDir(Uri uri) throws IOException {
        File dir = StorageUtil.getRecordDir();
        // Falls back to the cache directory when StorageUtil.init has not run, and removeAll then
        // does not find these files.
        if (dir == null) {
            dir = getCacheDir();
        }
        dir.mkdirs();
        File recordFile = new File(dir, "VID_" + System.currentTimeMillis() + ".mp4");
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        OutputStream out = new FileOutputStream(recordFile);
        try {
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read reports the end of the stream.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } finally {
            // Both streams close even when a read or write fails; in that case a partial file
            // stays on disk.
            in.close();
            out.close();
        }
        return recordFile.getAbsolutePath();
    }
}
