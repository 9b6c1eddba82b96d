/*
 * Pages through image paths, loading each from the image host into a PhotoView with a spinner
 * shown until the image is ready. A long press opens a dialog whose save action downloads the
 * image on a worker thread, falling back to the logo resource on failure. It then posts back to
 * the main thread to write a PNG under PATH and ask the media scanner to pick it up. The
 * constructor also installs StrictMode thread and VM policies that log disk access and leaked
 * closables.
 */
package com.bravolio.kindergarten.model.kindergarten.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.utils.ToastUtils;
import com.bravolio.kindergarten.widget.photoview.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.github.ybq.android.spinkit.SpinKitView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class PhotoPagerAdapter extends PagerAdapter {

    private static final String TAG = "PhotoPagerAdapter";
    /**
     * Each entry is used twice: as the suffix of the image URL and as the file name under PATH
     * when saving.
     */
    private List<String> list;
    private Context mContext;
    //保存的路径
    private String PATH= Environment.getExternalStorageDirectory()+"/AppPhotos/";

    public PhotoPagerAdapter(Context mContext, List<String> list){
        // The thread policy applies to the calling thread and the VM policy to the whole process;
        // penaltyLog only logs violations, so nothing is blocked or crashed.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB)
        {
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                    .detectDiskReads()
                    .detectDiskWrites()
                    .detectAll()   // or .detectAll() for all detectable problems
                    .penaltyLog()
                    .build());
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                    .detectLeakedSqlLiteObjects()
                    .detectLeakedClosableObjects()
                    .penaltyLog()
                    .build());
        }
        this.list = list;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the page view that instantiateItem returned.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Identity comparison works because instantiateItem returns the page view itself as the
        // key object.
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated without a parent so the page can be added to the container explicitly below.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_photo_pager, null, false);
        final PhotoView photo = (PhotoView) view.findViewById(R.id.iv_photo);
        final SpinKitView loadingView = (SpinKitView)view.findViewById(R.id.loading_view);
        // The spinner is hidden only in onResourceReady; when loading fails the logo error
        // drawable is shown and the spinner stays visible.
        Glide.with(mContext)
                .load("https://img.app-host.example/images/"+list.get(position))
                .error(R.drawable.logo)
                .into(new GlideDrawableImageViewTarget(photo) {
                    @Override
                    public void onResourceReady(GlideDrawable drawable, GlideAnimation<? super GlideDrawable> anim) {
                        loadingView.setVisibility(View.GONE);
                        photo.setImageDrawable(drawable);
                        super.onResourceReady(drawable, anim);
                    }
                });

        container.addView(view);
        photo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                showSave(list.get(position));
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        return view;
    }
    protected void showSave(final String imgpath) {
        final Dialog dialog = new Dialog(mContext, R.style.dialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_save, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        TextView tv_save = (TextView) view.findViewById(R.id.tv_save);
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // imgpath serves both as the URL suffix and as the file name under PATH. The download
                // runs on its own thread; the file is saved on the main thread once it is there.
                new Thread() {
                    public void run() {
                        final Bitmap bitmap = returnBitmap("https://img.app-host.example/images/" + imgpath);
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                savefile(bitmap, imgpath);
                            }
                        });
                    }
                }.start();
                // The dialog closes at once; the download and save continue on their own without
                // any progress shown.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Creates only the last folder of PATH if it is missing and deletes any earlier file of the
     * same name, so saving the same image twice overwrites it. PNG is lossless, so the quality
     * value 80 has no effect. Write errors are printed and no success toast appears.
     */
    protected void savefile(Bitmap bitmap, String imgpath) {
        File dirfile=new File(PATH);
        if(!dirfile.exists()){
            dirfile.mkdir();
        }
        File filename=new File(PATH+imgpath);

        if(filename.exists()){
            filename.delete();
        }
        try {
            BufferedOutputStream bos=new BufferedOutputStream(new FileOutputStream(filename));
            bitmap.compress(Bitmap.CompressFormat.PNG, 80, bos);
            bos.flush();
            bos.close();
            ToastUtils.showToast(mContext.getString(R.string.save_success));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 最后通知图库更新
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(filename);
            mediaScanIntent.setData(contentUri);
            mContext.sendBroadcast(mediaScanIntent);
        }else{
            mContext.sendBroadcast(new Intent(
                    Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://"
                    + PATH)));
        }
    }

    /**
     * Runs on the worker thread. Any failure, including an HTTP error status that makes
     * getInputStream throw, is printed and swallowed; a null result, from failure or from data
     * that does not decode, is replaced by the logo resource, so the caller always gets a bitmap.
     */
    private Bitmap returnBitmap(String url) {

        URL imageUrl = null;
        Bitmap bitmap = null;
        InputStream is = null;
        HttpURLConnection con = null;
        try {
            imageUrl = new URL(url);
            con = (HttpURLConnection) imageUrl.openConnection();
            con.connect();
            is = con.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
        } catch (Exception e) {
            e.printStackTrace();
        } finally{
            // The stream is closed before the connection is disconnected, whether or not the
            // download succeeded.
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
        // 下载失败时使用默认图片
        if(bitmap == null){
            bitmap = BitmapFactory.decodeResource(mContext.getResources(),R.drawable.logo);
        }else{
            return bitmap;
        }
        return bitmap;
    }
}
