/*
 * Lets a user compose a titled post from text and pictures and publish it either as a baby diary
 * entry (intent extra type "1") or as a forum post (type "2"). Pictures come from the camera or
 * the gallery, are compressed by LGImgCompressor and arrive in onCompressEnd, which inserts them
 * into the rich editor. On confirmation, dealEditData uploads each picture in the background and
 * builds an HTML body; onPostExecute then signals the handler, which URL-encodes the body and
 * sends the matching request. A successful response posts PUBLISH_BABYDIARY, which sets the result
 * and finishes the activity.
 */
package com.bravolio.kindergarten.model.grow;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.model.kindergarten.instanceMessage.Constant;
import com.bravolio.kindergarten.module.base.BaseActivity;
import com.bravolio.kindergarten.network.BaseProtocol;
import com.bravolio.kindergarten.network.NetworkUtil;
import com.bravolio.kindergarten.network.PostAdapter;
import com.bravolio.kindergarten.protocol.parent.ProImageUpload;
import com.bravolio.kindergarten.protocol.parent.ProQuestionAdd;
import com.bravolio.kindergarten.protocol.parent.ProStudentRecordAdd;
import com.bravolio.kindergarten.util.bean.User;
import com.bravolio.kindergarten.utils.LGImgCompressor;
import com.bravolio.kindergarten.utils.ToastUtils;
import com.stone.richeditor.RichTextEditor;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 发布宝宝日记或论坛帖子
 */
public class BabyNoteFabuActivity extends BaseActivity implements LGImgCompressor.CompressListener {

    private static final String TAG = "BabyNoteFabuActivity";
    /**
     * Handler message codes: UPLOAD_SUCCESS once every picture is uploaded and the body is built,
     * PUBLISH_BABYDIARY once the server accepts either kind of post.
     */
    private static final int UPLOAD_SUCCESS = 1;
    private static final int PUBLISH_BABYDIARY = 2;
    /**
     * Request codes matched in onActivityResult to tell a gallery pick from a camera shot.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 1023;
    private static final int TAKE_PICTURE = 3;
    @BindView(R.id.et_fabu_content)
    RichTextEditor editor;
    @BindView(R.id.et_fabu_title)
    EditText et_fabu_title;

    private String path;
    /**
     * File name of the pending camera shot; set before the camera starts and used in
     * onActivityResult to rebuild the saved file's path.
     */
    private String picName;
    private ProgressDialog pd;
    /**
     * Paths of every image handed to insertBitmap, refused ones included; only its size is read,
     * to cap pictures at nine.
     */
    private ArrayList<String> pic_num = new ArrayList<String>();
    /**
     * URL-encoded copy of content, filled in by the handler just before the request is sent.
     */
    private String emocontent = "";
    /**
     * 1-based number of the next uploaded picture; 1 marks the first, whose server name becomes
     * picturepath.
     */
    private int curPosition = 1;
    private String type;
    private String title;
    /**
     * Server file name of the first uploaded picture, sent with a diary entry; stays null when the
     * post has no pictures.
     */
    private String picturepath = null;
    /**
     * HTML body built in doInBackground from the editor entries.
     */
    private String content = "";
    /**
     * Created with the main thread's looper during activity construction; it runs the step after
     * all uploads finish and the step after a successful publish.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case UPLOAD_SUCCESS:

//                    类似PHP的urlencode()函数
                    try {
                        // The body goes to the server URL-encoded as UTF-8, so for example a space
                        // becomes + and < becomes %3C.
                        emocontent = URLEncoder.encode(content, "UTF-8");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Any type other than "1" or "2" sends no request, so the progress dialog is
                    // just dismissed and the screen stays open.
                    if ("1".equals(type)) {
                        //发布宝宝日记
                        publishBabyDiary();
                    } else if ("2".equals(type)) {
                        //发布论坛
                        publishQuestionForum();

                    }
                    // The dialog closes as soon as the request is started; its outcome arrives
                    // later in the PostAdapter callback.
                    pd.dismiss();

                    break;
                case PUBLISH_BABYDIARY:
                    // The caller receives PUBLISH_BABYDIARY_SUCCESS when a post succeeds.
                    setResult(Constant.PUBLISH_BABYDIARY_SUCCESS);
                    finish();
                    break;
            }
        }
    };

    @Override
    protected int attachLayoutRes() {
        // From API 11 on, installs StrictMode policies that only log (penaltyLog) disk access,
        // other thread violations and leaked SQLite or closable objects; nothing is thrown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                    .detectDiskReads().detectDiskWrites().detectAll()
                    .penaltyLog().build());
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                    .detectLeakedSqlLiteObjects()
                    .detectLeakedClosableObjects().penaltyLog().build());
        }
        return R.layout.activity_baby_note_fabu;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {
        // type comes from the launching intent and decides both the title here and which request
        // the handler sends; a missing extra leaves the default title and later sends nothing.
        type = getIntent().getStringExtra("type");
        if ("1".equals(type)) {
            setTitle("发布宝宝日记");
        }
        if ("2".equals(type)) {
            setTitle("发贴");
        }
    }


    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @OnClick({R.id.iv_photo, R.id.iv_take})
    @Override
    protected void WidgetClickOther(View view) {
        switch (view.getId()) {

            case R.id.iv_photo://拍照

                // The camera starts only when external storage is mounted; otherwise the tap does
                // nothing.
                String status = Environment.getExternalStorageState();

                Intent intent = new Intent();
                if (status.equals(Environment.MEDIA_MOUNTED)) {
                    try {
                        File f1 = new File(Environment.getExternalStorageDirectory() + "/sdcard/cache/");
                        if (!f1.exists()) {
                            f1.mkdirs();
                        }
                        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                        // The name is the current time in milliseconds plus .jpg, so each shot
                        // gets a new file.
                        picName = new Date().getTime() + ".jpg";
                        Uri uri = Uri.fromFile(new File(f1, picName));
                        intent.putExtra("orientation", 0);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        // The camera writes to the file given in EXTRA_OUTPUT; onActivityResult
                        // rebuilds the same path from picName.
                        startActivityForResult(intent, TAKE_PICTURE);

                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(this, "没有找到储存目录", Toast.LENGTH_LONG).show();
                    }
                }
                break;

            case R.id.iv_take://从相册添加

                // Opens any app that can pick an image; the chosen URI comes back under
                // REQUEST_CODE_PICK_IMAGE.
                Intent albumIntent = new Intent(Intent.ACTION_PICK);
                albumIntent.setType("image/*");
                startActivityForResult(albumIntent, REQUEST_CODE_PICK_IMAGE);

                break;
        }
    }

    @Override
    protected void WidgetClickAdd() {
        showdialog();
    }

    private void publishQuestionForum() {

        // Forum post: sends the title, the URL-encoded body and the user id; pictures appear only
        // as img tags inside the body.
        NetworkUtil.getInstance().requestASyncDialogFg(new ProQuestionAdd(title, emocontent, User.getInstance().getUserId(this)), new PostAdapter() {


            /**
             * 服务器返回信息成功后
             */
            @Override
            public void onEndWhileMainThread(BaseProtocol pro) {
                super.onEndWhileMainThread(pro);

                ProQuestionAdd.ProQuestionAddResp resp = (ProQuestionAdd.ProQuestionAddResp) pro.resp;
                Log.i(TAG, "onEndWhileMainThread: code= " + resp.code);
                // code 0 is success; any other code only shows a failure toast and keeps the
                // screen open for another try.
                if (resp.code == 0) {//代表发布成功
//                    发布成功，刷新
                    ToastUtils.showToast("发布成功");
                    handler.sendEmptyMessage(PUBLISH_BABYDIARY);
                } else {
                    ToastUtils.showToast("发布失败");
                }

            }

        });

    }

    private void publishBabyDiary() {

        // Diary entry: also sends picturepath (the first picture, or null) and the student id.
        NetworkUtil.getInstance().requestASyncDialogFg(new ProStudentRecordAdd(title, emocontent, picturepath, User.getStudentId(this), User.getInstance().getUserId(this)), new PostAdapter() {


            /**
             * 服务器返回信息成功后
             */
            @Override
            public void onEndWhileMainThread(BaseProtocol pro) {
                super.onEndWhileMainThread(pro);

                ProStudentRecordAdd.ProStudentRecordAddResp resp = (ProStudentRecordAdd.ProStudentRecordAddResp) pro.resp;

                if (resp.code == 0) {//代表发布成功
//                    发布成功，刷新
                    ToastUtils.showToast("发布成功");
                    handler.sendEmptyMessage(PUBLISH_BABYDIARY);
                } else {
                    ToastUtils.showToast("发布失败");
                }

            }

        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PICK_IMAGE && resultCode == RESULT_OK) {
            final Uri uri = data.getData();
            // Resolves the URI to a file path when the provider allows it, see getRealFilePath.
            path = getRealFilePath(uri);
            //压缩代码
            if (path != null) {
                compressImage(path);
            } else {
                // A provider that gives no file path is read through the content URI itself.
                LGImgCompressor.getInstance(this).withListener(this).starCompress(uri.toString(), 600, 800, 150);
            }
        } else if (requestCode == TAKE_PICTURE && resultCode == RESULT_OK) {//拍照
            // Rebuilt from the same directory and picName that were used when the camera was
            // started.
            String photo_path = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + "/sdcard/cache/" + picName;

            Bitmap bm;
            try {
                bm = BitmapFactory.decodeFile(photo_path);
            } catch (OutOfMemoryError e) {
                bm = null;
            }
            File myCaptureFile = new File(photo_path);
            // A photo that was not saved, cannot be decoded or is too large to decode is not added.
            if (bm == null) {
                ToastUtils.showToast("图片读取失败");
                return;
            }


            try {
                // Overwrites the camera file with a JPEG at quality 60, so compressImage then
                // reads the re-encoded, smaller file.
                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
                bm.compress(Bitmap.CompressFormat.JPEG, 60, bos);
                bos.flush();
                bos.close();

                path = myCaptureFile.getAbsolutePath();

                File image = new File(path);

                Log.i(TAG, "onActivityResult: path_size = " + image.length());
                //压缩代码
                compressImage(path);

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void compressImage(String path) {
        LGImgCompressor.getInstance(this)
                .withListener(this)
                .starCompress(Uri.fromFile(new File(path)).toString(), 600, 800, 150);
    }

    private void showdialog() {
        // Confirmation dialog for the add action; only OK publishes, while cancel or a touch
        // outside just closes it.
        final Dialog dialog = new Dialog(this, R.style.dialog);
        View viewDialog = LayoutInflater.from(this).inflate(R.layout.dialog_exit, null);
        dialog.setContentView(viewDialog);

        dialog.setCanceledOnTouchOutside(true);
        TextView ok = (TextView) viewDialog.findViewById(R.id.button_ok);
        TextView cacel = (TextView) viewDialog.findViewById(R.id.button_cacel);
        TextView content = (TextView) viewDialog.findViewById(R.id.textView_dialoag);
        content.setText("确定要发布吗？");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // publish may stop at a toast for a missing title; the dialog closes either way.
                publish(v);
                dialog.dismiss();
            }
        });
        cacel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    // 检查标题后处理编辑器中的文字和图片并发布
    public void publish(View view) {
        // The editor contents are read on the main thread, before the background task, which only
        // receives the finished list.
        List<RichTextEditor.EditData> editList = editor.buildEditData();
        title = et_fabu_title.getText().toString();
        // An empty title stops here: nothing is uploaded and no progress dialog appears.
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showToast("请输入标题");
        } else
            //处理数据
            dealEditData(editList);
    }

    private void insertBitmap(String imagePath) {
        pic_num.add(imagePath);
        // The path is recorded before the check, so the tenth image makes the size 10 and is
        // refused, as is every later one.
        if (pic_num.size() > 9) {
            Toast.makeText(this, "传入的图片不能多于9张", Toast.LENGTH_SHORT).show();
        } else {
            editor.insertImage(imagePath);
        }
    }

    protected void dealEditData(final List<RichTextEditor.EditData> editList) {
        // Uploads run off the main thread while a horizontal progress dialog is shown; the handler
        // or onCancelled dismisses it.
        new AsyncTask<Void, Integer, Void>() {

            @Override
            protected void onPreExecute() {
                pd = new ProgressDialog(BabyNoteFabuActivity.this);
                pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                pd.setMessage("发布中....");
                pd.setCancelable(false);// 设置pd不能用手机的返回键取消掉，，直到请求接口为止
                pd.show();
                // Each publish builds the body and picks the diary picture afresh, so publishing
                // again after a failure does not repeat what the last attempt built.
                content = "";
                curPosition = 1;
                picturepath = null;
            }

            @Override
            protected Void doInBackground(Void... params) {
                // Each entry is treated as text or as an image; text wins if an entry has both,
                // and an entry with neither is skipped.
                for (RichTextEditor.EditData itemData : editList) {
                    if (!TextUtils.isEmpty(itemData.inputStr)) {
                        // Newlines become <br> and each text block ends with one, e.g. "a\nb" adds
                        // "a<br>b<br>".
                        content += itemData.inputStr.replaceAll("\n", "<br>") + "<br>";
                    } else if (!TextUtils.isEmpty(itemData.imagePath)) {
                        try {
                            String serverFile = ProImageUpload.upload(itemData.imagePath);
                            Log.i(TAG, "doInBackground: serverFile = " + serverFile);
                            // upload answers null when the image could not be uploaded.
                            if (serverFile == null) {
                                throw new IOException("image upload failed: " + itemData.imagePath);
                            }
                            String imgUploadUrl = "https://img.example/images/";
//                            用于发布宝宝日记的图片
                            if (curPosition == 1) {
                                picturepath = serverFile;
                            }
                            // Each picture becomes an img tag pointing at the image base URL plus
                            // the server file name, followed by <br>.
                            content += "<img src=" + imgUploadUrl + serverFile
                                    + "><br>";
                            // Progress is the picture number over all entries, e.g. two text and
                            // two image entries give 25, then 50.
                            publishProgress((int) ((curPosition / (float) editList.size()) * 100));
                            curPosition++;
                        } catch (Exception e) {
                            e.printStackTrace();
                            // An image that is not uploaded stops the post (see onCancelled).
                            cancel(false);
                            return null;
                        } catch (OutOfMemoryError g) {
                            g.printStackTrace();
                            cancel(false);
                            return null;
                        }
                    }
                }
                return null;
            }

            @Override
            protected void onProgressUpdate(Integer... values) {
                // Runs on the main thread with the percentage passed to publishProgress.
                pd.setProgress(values[0]);
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // Reached only if no upload cancelled the task; the handler then encodes the body
                // and sends the post.
                handler.sendEmptyMessage(UPLOAD_SUCCESS);
            }

            @Override
            protected void onCancelled() {
                // Nothing is published when an image failed to upload; the user may publish again.
                pd.dismiss();
                ToastUtils.showToast("发布失败");
            }
        }.execute();
    }

    public String getRealFilePath(Uri uri) {
        // Returns null for a null URI, an unrecognised scheme, or a content URI whose query gives
        // no row or no DATA column.
        if (null == uri) {
            return null;
        }
        final String scheme = uri.getScheme();
        String data = null;
        // A URI without a scheme is treated as a plain file path.
        if (scheme == null) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // Asks the provider for the DATA column, which holds the file path of a media store
            // image.
            Cursor cursor = getContentResolver()
                    .query(uri,
                            new String[]{MediaStore.Images.ImageColumns.DATA},
                            null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor
                            .getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return data;
    }

    @Override
    public void onCompressStart() {
        Log.d(TAG, "onCompressStart");
    }

    @Override
    public void onCompressEnd(LGImgCompressor.CompressResult compressResult) {
        Log.d(TAG, "onCompressEnd outPath:" + compressResult.getOutPath());
        // Only a result whose status is not 1 is loaded and inserted; any other result is just
        // logged.
        if (compressResult.getStatus() != 1) {
            File file = new File(compressResult.getOutPath());
            try {
                // The bitmap is decoded only to log its width and height; if reading fails, the
                // image is not inserted.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.fromFile(file));

                float imgSize = (float) file.length() / 1024;
                Log.i(TAG, "onCompressEnd:imageInfo image info width:" + bitmap.getWidth() + " \nheight:" + bitmap.getHeight() + " \nsize:" + imgSize + "kb\nimagePath:" + file.getAbsolutePath());
                path = file.getAbsolutePath();
                insertBitmap(path);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches this activity from the compressor so later compression results are not
        // delivered to the destroyed screen.
        LGImgCompressor.getInstance(this).removeCompressListener(this);
    }
}
