/*
 * Shows a new-version dialog. Its positive button downloads an APK on a worker thread behind a
 * progress dialog that cannot be cancelled, then hands the file to the system installer. The
 * worker thread does only the network and file work. Progress updates, dismissal, toasts and the
 * install are all posted to the main looper through one Handler.
 */
package com.gary.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 新版本对话框：显示更新内容，点“立即更新”后带进度下载 APK 并交给系统安装<br>
 * 调用处 flag 都是 0：可以“以后再说”
 */
public class CustomShowDialog {
    /**
     * Log tag for download failures.
     */
    private static final String TAG = "gary";
    /**
     * 版本接口返回的可能是相对路径（MainActivity 直接传 path）
     */
    private static final String BASE_PATH = "https://www.parent-portal.example/bzb/";

    /**
     * Only the positive button starts the download. downloadUrl is passed on unchanged and
     * resolved against BASE_PATH inside download.
     */
    public static void ShowCustomDialog(final Activity act, String content, final String downloadUrl, int flag) {
        new AlertDialog.Builder(act)
                .setTitle("发现新版本")
                .setMessage(content)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        download(act, downloadUrl);
                    }
                })
                .setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private static void download(final Activity act, String downloadUrl) {
        // Anything that does not start with "http" (which also covers "https") is treated as
        // relative, e.g. "apk/app.apk" becomes BASE_PATH + "apk/app.apk".
        final String url = downloadUrl.startsWith("http") ? downloadUrl : BASE_PATH + downloadUrl;
        // Uses the app's external files directory, or the internal one when getExternalFilesDir
        // returns null. The fixed name means each download overwrites the previous one.
        final File apk = new File(act.getExternalFilesDir(null) != null ? act.getExternalFilesDir(null) : act.getFilesDir(), "update.apk");
        final ProgressDialog progress = new ProgressDialog(act);
        progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progress.setMessage("正在下载新版本");
        // Back and outside taps cannot close it; it closes only when the worker posts its result.
        progress.setCancelable(false);
        progress.show();
        // Views may only be touched on the main thread, so every UI update from the worker goes
        // through this main-looper Handler.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok = false;
                try {
                    HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
                    // getContentLength returns -1 when the server sends no length; then no
                    // progress is posted and the bar stays at 0.
                    final int total = con.getContentLength();
                    InputStream in = con.getInputStream();
                    OutputStream out = new FileOutputStream(apk);
                    byte[] buf = new byte[8192];
                    int n;
                    long done = 0;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                        done += n;
                        if (total > 0) {
                            // Computed in long before the cast, e.g. 4,000,000 of 8,000,000 bytes
                            // gives 400,000,000 / 8,000,000 = 50. It is copied into a final local
                            // so the posted Runnable can capture it.
                            final int percent = (int) (done * 100 / total);
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    progress.setProgress(percent);
                                }
                            });
                        }
                    }
                    out.close();
                    in.close();
                    con.disconnect();
                    // Reached only after every byte is written and the streams and connection are
                    // closed. Any exception, including the IOException that getInputStream throws
                    // for an HTTP error status, leaves ok false.
                    ok = true;
                } catch (Exception e) {
                    Log.e(TAG, "download " + url, e);
                }
                // The Runnable can capture only an effectively final local, and ok is reassigned
                // above.
                final boolean success = ok;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // Dismissed before either outcome, so the toast or the installer never
                        // appears under the progress dialog.
                        progress.dismiss();
                        if (success) {
                            install(act, apk);
                        } else {
                            Toast.makeText(act, "下载失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }).start();
    }

    private static void install(Activity act, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The APK MIME type is what routes this VIEW intent to the system package installer.
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        // Starts the installer in a task of its own rather than on this activity's task stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            act.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(act, "安装失败", Toast.LENGTH_SHORT).show();
        }
    }
}
