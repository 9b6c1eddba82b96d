/*
 * Compresses one image per starCompress call on a single background thread, so requests run one at
 * a time in call order. Start callbacks fire at once on the calling thread. End callbacks are
 * posted to the main thread and go to whoever is registered at that moment, so every listener
 * hears about every request. compress reads the bounds, decodes at a power-of-two sample size,
 * scales to the exact target and then lowers JPEG quality.
 */
package com.bravolio.kindergarten.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图片压缩：在子线程把图片缩放到 maxWidth x maxHeight 以内（横竖都可以），
 * 再降低 JPEG 质量直到不超过 maxSizeKb；每次压缩在缓存目录写一个新文件
 * （已满足所有限制时直接用原图），结束时在主线程回调给当时注册的监听
 */
public class LGImgCompressor {

    private static final int STATUS_SUCCESS = 0;
    private static final int STATUS_FAIL = 1;
    private static final int MIN_QUALITY = 10;

    private static LGImgCompressor instance;

    private final Context mContext;
    private final List<CompressListener> mListeners = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    /**
     * Appended to the file name so that two requests in the same millisecond still get different
     * files.
     */
    private int mCount;

    private LGImgCompressor(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized LGImgCompressor getInstance(Context context) {
        if (instance == null) {
            instance = new LGImgCompressor(context);
        }
        return instance;
    }

    public LGImgCompressor withListener(CompressListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
        return this;
    }

    public void removeCompressListener(CompressListener listener) {
        mListeners.remove(listener);
    }

    /**
     * imageUri 为 file:// 或 content:// 的 URI 字符串
     */
    public void starCompress(final String imageUri, final int maxWidth, final int maxHeight, final int maxSizeKb) {
        // Loops over a copy so that a listener may remove itself inside its callback without
        // breaking the iteration.
        for (CompressListener listener : new ArrayList<>(mListeners)) {
            listener.onCompressStart();
        }
        // The name is fixed before the task is queued; when the original file is returned instead,
        // this file is never created.
        final File outFile = new File(mContext.getCacheDir(),
                "compress_" + System.currentTimeMillis() + "_" + (mCount++) + ".jpg");
        mExecutor.execute(() -> {
            final CompressResult result = new CompressResult();
            try {
                result.outPath = compress(Uri.parse(imageUri), outFile, maxWidth, maxHeight, maxSizeKb);
                result.status = STATUS_SUCCESS;
            } catch (IOException e) {
                e.printStackTrace();
                result.status = STATUS_FAIL;
            }
            mHandler.post(() -> {
                for (CompressListener listener : new ArrayList<>(mListeners)) {
                    listener.onCompressEnd(result);
                }
            });
        });
    }

    private String compress(Uri uri, File outFile, int maxWidth, int maxHeight, int maxSizeKb) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(uri, options);
        int width = options.outWidth;
        int height = options.outHeight;
        if (width <= 0 || height <= 0) {
            throw new IOException("not an image: " + uri);
        }
        // 长边、短边分别限制，不管图片横竖
        int maxLong = Math.max(maxWidth, maxHeight);
        int maxShort = Math.min(maxWidth, maxHeight);
        float scale = Math.min(1f, Math.min((float) maxLong / Math.max(width, height),
                (float) maxShort / Math.min(width, height)));
        File src = "file".equals(uri.getScheme()) ? new File(uri.getPath()) : null;
        if (scale == 1f && src != null && src.length() <= maxSizeKb * 1024L) {
            // 已满足所有限制，重新编码只会变大
            return src.getAbsolutePath();
        }

        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // Doubles the sample size while a further halving still stays at or above the target on
        // both sides, so the decode is never smaller than the target. For 3000x4000 at 0.24, 1500
        // ≥ 720 gives 2, 750 ≥ 720 gives 4 and 375 < 720 stops, so the decode is about 750x1000.
        while (width / (options.inSampleSize * 2) >= width * scale
                && height / (options.inSampleSize * 2) >= height * scale) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = decode(uri, options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + uri);
        }
        int targetWidth = Math.max(1, Math.round(width * scale));
        int targetHeight = Math.max(1, Math.round(height * scale));
        if (bitmap.getWidth() > targetWidth || bitmap.getHeight() > targetHeight) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);
            // createScaledBitmap can return the same object when no resize is needed, so the
            // source is recycled only when a new bitmap came back.
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality steps from 90 down by 10 and stops at 10 even if the output is still over
        // maxSizeKb. The size limit is a target, not a guarantee.
        while (out.size() > maxSizeKb * 1024 && quality > MIN_QUALITY) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        bitmap.recycle();
        FileOutputStream fos = new FileOutputStream(outFile);
        try {
            out.writeTo(fos);
        } finally {
            fos.close();
        }
        return outFile.getAbsolutePath();
    }

    private Bitmap decode(Uri uri, BitmapFactory.Options options) throws IOException {
        InputStream in = mContext.getContentResolver().openInputStream(uri);
        // openInputStream may return null, and this turns that case into the same IOException path
        // as other read failures.
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    public interface CompressListener {
        void onCompressStart();

        void onCompressEnd(CompressResult compressResult);
    }

    /**
     * status 为 1 表示读写图片失败，否则 outPath 为压缩后的文件
     */
    public static class CompressResult {
        private int status;
        private String outPath;

        public int getStatus() {
            return status;
        }

        public String getOutPath() {
            return outPath;
        }
    }
}
