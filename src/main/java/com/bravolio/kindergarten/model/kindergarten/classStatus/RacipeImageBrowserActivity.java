/*
 * Shows one large image fetched over HTTP. Its URL is a fixed image base followed by the "ImgPath"
 * intent extra. The download runs on a background thread, and any failure falls back to a bundled
 * placeholder drawable. The header's add button shares the same URL through UmengShareUtil.
 */
package com.bravolio.kindergarten.model.kindergarten.classStatus;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.module.base.BaseActivity;
import com.bravolio.kindergarten.utils.UmengShareUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 周食谱大图
 */
public class RacipeImageBrowserActivity extends BaseActivity implements View.OnClickListener {
    ImageView iv_recipe_pic;
    ImageView share;
    /**
     * Read once in initData. Both the download and the share build their URL from it.
     */
    String imagpath;
    private TextView tv_back, tv_title, fill_add;
    private int pos = 0;
    private String PATH = Environment.getExternalStorageDirectory() + "/贝之宝/";

    @Override
    protected int attachLayoutRes() {
        return R.layout.racipe_image_browser;
    }

    @Override
    protected void initInjector() {
    }

    @Override
    protected void initViews() {
        // Replaces the default thread policy with one that only logs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                    .detectDiskReads()
                    .detectDiskWrites()
                    .detectAll()
                    .penaltyLog()
                    .build());
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                    .detectLeakedSqlLiteObjects()
                    .detectLeakedClosableObjects()
                    .penaltyLog()
                    .build());
        }
        // initView must run first, because initData writes to the views it finds.
        initView();
        initData();
    }

    @Override
    protected void updateViews(boolean isRefresh) {
    }

    @Override
    protected void WidgetClickOther(View view) {
    }

    @Override
    protected void WidgetClickAdd() {
        // An empty path shares the bare image base, and a missing extra shares a URL ending in
        // "null", because only the download checks the path.
        String url = "https://img.app-images.example/images/" + imagpath;
        UmengShareUtil.share(RacipeImageBrowserActivity.this, "每周食谱", "", url, url);
    }

    private void initView() {
        iv_recipe_pic = (ImageView) findViewById(R.id.iv_recipe_pic);
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        fill_add = (TextView) findViewById(R.id.fill_add);
    }

    private void initData() {
        tv_title.setText(getString(R.string.picture));
        fill_add.setText(getString(R.string.share));

        imagpath = getIntent().getStringExtra("ImgPath");
        // Only an empty string selects the placeholder. A missing extra builds a URL ending in
        // "null"; if that fetch fails, returnBitmap falls back to the placeholder. The download
        // runs on its own thread, and the image is shown on the main thread once it is there.
        if (!"".equals(imagpath)) {
            final String url = "https://img.app-images.example/images/" + imagpath;
            // The network call runs off the main thread. setImageBitmap has to happen back on the
            // UI thread, hence runOnUiThread.
            new Thread() {
                public void run() {
                    final Bitmap bitmap = returnBitmap(url);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            iv_recipe_pic.setImageBitmap(bitmap);
                        }
                    });
                }
            }.start();
        } else {
            iv_recipe_pic.setImageResource(R.drawable.meal);
        }
    }

    // 加载bitmap
    private Bitmap returnBitmap(String url) {
        // Opens a connection, decodes the response body and prints any exception instead of
        // throwing it. The stream is closed before the connection is disconnected. A body that
        // BitmapFactory cannot decode also gives null, which the check below replaces with the
        // placeholder.
        URL imageURl = null;
        Bitmap bitmap = null;
        InputStream is = null;
        HttpURLConnection con = null;
        try {
            imageURl = new URL(url);
            con = (HttpURLConnection) imageURl.openConnection();
            con.connect();
            is = con.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (con != null) {
                    con.disconnect();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(getApplicationContext()
                    .getResources(), R.drawable.meal);
        }
        return bitmap;
    }

}
