/*
 * Uploads an image file as a multipart POST and returns the first URL in the JSON reply, or null
 * on any failure. Larger files are first scaled down through PictureUtil.getSmallBitmap and
 * written as JPEG to a timestamped copy in the app files directory, named by getNewName. That copy
 * is sent in place of the original and deleted afterwards. The static dir is shared: getNewName or
 * getTmpFilename, whichever runs first, sets it from HomeApplication. upload blocks on network
 * I/O, and Android rejects network calls on the main thread.
 */
package com.bravolio.kindergarten.protocol.parent;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.bravolio.kindergarten.network.HomeApplication;
import com.bravolio.kindergarten.util.tool.PictureUtil;
import com.lidroid.xutils.http.client.multipart.MultipartEntity;
import com.lidroid.xutils.http.client.multipart.content.FileBody;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class ProImageUpload {
    /**
     * Only getTmpFilename uses TMP_FILE; upload names its copies with getNewName instead.
     */
    public static final String TMP_FILE = "tmp.png";
    /**
     * Null until getNewName or getTmpFilename first runs, then reused. Both methods recreate the
     * directory if it no longer exists.
     */
    public static File dir = null;

    /**
     * Writes the bitmap as JPEG at quality 40 whatever the extension of filename, replacing any
     * existing file. It returns false when an IOException occurs, and the finally block closes the
     * stream in that case too.
     */
    public static boolean saveBitmapFile(Bitmap bitmap, String filename) {
        File file = new File(filename);
        BufferedOutputStream bos = null;
        try {
            // 如果文件存在则删除
            if (file.exists()) {
                // The result of delete is ignored; FileOutputStream truncates the file anyway if
                // it is still there.
                file.delete();
            }
            // 生成保存文件
            bos = new BufferedOutputStream(new FileOutputStream(file));
            // 将图片转换为文件输出
            bitmap.compress(Bitmap.CompressFormat.JPEG, 40, bos);
            bos.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (bos != null)
                    bos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a timestamped name inside dir. For example, /sdcard/a/photo.jpg at millis
     * 1700000000000 gives <dir>/photo-1700000000000.jpg. Only the last dot of the file name splits
     * name from suffix, so my.pic.png gives my.pic and .png. The result is null for an empty path
     * or one with no dot.
     */
    public static String getNewName(String path) {
        if (dir == null)
            dir = HomeApplication.getInstance().getFilesDir();
        if (!dir.exists())
            dir.mkdirs();
        if (!TextUtils.isEmpty(path) && path.contains(".")) {
            File f = new File(path);
            String filename = f.getName();
            int index = filename.lastIndexOf(".");
            String name = filename.substring(0, index);
            String suffix = filename.substring(index);
            return dir.getAbsolutePath() + File.separator + name + "-"
                    + System.currentTimeMillis() + suffix;
        }
        return null;
    }

    /**
     * Each call returns the same fixed path, tmp.png inside dir.
     */
    public static String getTmpFilename() {
        if (dir == null)
            dir = HomeApplication.getInstance().getFilesDir();
        if (!dir.exists())
            dir.mkdirs();
        return dir.getAbsolutePath() + File.separator + TMP_FILE;
    }

    /**
     * Returns the first entry of the reply's url array when code is 0, and null otherwise. Any
     * exception, whether from the file, the network or the JSON, also ends in null.
     */
    public static String upload(String srcFile) {
        String url = null;
        File tmpFile = null;
        HttpClient client = null;
        try {
            String urlStr = "https://img.kindergarten-api.example/bzb/parent/ImageUpload/";
            HttpPost httpPost = new HttpPost(urlStr);

            System.out.println("post url:" + urlStr);
            // 模仿浏览器
            httpPost.setHeader("User-Agent", "SOHUWapRebot");
            httpPost.setHeader("Accept-Language", "zh-cn,zh;q=0.5");
            httpPost.setHeader("Accept-Charset", "GBK,utf-8;q=0.7,*;q=0.7");
            httpPost.setHeader("Connection", "keep-alive");

            MultipartEntity entity = new MultipartEntity();

            File file = new File(srcFile);
            // files over 100 KB are scaled down and re-encoded before upload
            if (file.length() > 100 * 1024) {
                // Example: a 150 KB file of 153600 bytes exceeds 102400 and takes this branch,
                // while a 90 KB file is sent as it is. If getSmallBitmap returns null or the save
                // fails, the original file is uploaded unchanged.
                Bitmap bitmap = PictureUtil.getSmallBitmap(srcFile);
                String tmpFilename = getNewName(srcFile);
                if (bitmap != null
                        && saveBitmapFile(bitmap, tmpFilename))
                    tmpFile = new File(tmpFilename);
            }
            // tmpFile is non-null only when the shrunk copy was written, so the original file is
            // sent in every other case.
            entity.addPart("pic", new FileBody(tmpFile != null ? tmpFile : file));

            httpPost.setEntity(entity);
            SSLSocketFactory.getSocketFactory().setHostnameVerifier(
                    SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
            // A new client is made on each call, and the finally block shuts down its connection
            // manager to release its connections.
            client = new DefaultHttpClient();
            HttpResponse response = client.execute(httpPost);

            HttpEntity resEntity = response.getEntity();

            String rlt = EntityUtils.toString(resEntity);
            JSONObject json = new JSONObject(rlt);
            // optInt gives 0 when code is missing, so a reply without a code key takes the success
            // branch.
            int code = json.optInt("code");
            if (code == 0) {
                JSONArray array = json.optJSONArray("url");
                // For {"code":0,"url":["a.jpg","b.jpg"]} this gives a.jpg. An empty or missing url
                // array gives null.
                url = (array != null && array.length() >= 1 ? array.optString(0) : null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            url = null;
        } finally {
            // Deleting in finally removes the shrunk copy after both success and failure; the
            // source file is never deleted.
            if (tmpFile != null)
                tmpFile.delete();
            if (client != null)
                client.getConnectionManager().shutdown();
        }

        return url;
    }
}
