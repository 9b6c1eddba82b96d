/*
 * Shows and edits the signed-in user's profile: avatar, name, gender and signature. initViews
 * loads the saved profile into the views and into the m* fields. The edit screens send new values
 * back through onActivityResult, and the camera or gallery puts a new avatar file into path. On
 * save, WidgetClickAdd either sends the profile with the existing logo or compresses and uploads
 * the image first. The upload callback then stores the returned URL in mUrl and posts FINSH to
 * mHandler, which sends the profile with that URL; a successful update sets the result and
 * finishes.
 */
package com.bravolio.kindergarten.module.myfragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.fragments.index.EditBabyNameActivity;
import com.bravolio.kindergarten.model.kindergarten.instanceMessage.Constant;
import com.bravolio.kindergarten.module.base.BaseActivity;
import com.bravolio.kindergarten.module.mainfragment.comeOrGoStatus.ObserveBigPicActivity;
import com.bravolio.kindergarten.network.BaseProtocol;
import com.bravolio.kindergarten.protocol.parent.ProUploadData;
import com.bravolio.kindergarten.protocol.parent.ProUploadImg;
import com.bravolio.kindergarten.protocol.parent.ProUserInfo;
import com.bravolio.kindergarten.util.bean.User;
import com.bravolio.kindergarten.util.image.CircleImageView;
import com.bravolio.kindergarten.util.view.SelectPicPopupWindow;
import com.bravolio.kindergarten.utils.LGImgCompressor;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Registers itself as the compressor's listener in compressImage, so compression results come back
 * through onCompressStart and onCompressEnd.
 */
public class PersonInfoActivity extends BaseActivity implements LGImgCompressor.CompressListener {

    @BindView(R.id.riv_add_logo)
    CircleImageView riv_add_logo;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_sexy)
    TextView tv_sexy;
    @BindView(R.id.tv_person_name)
    TextView tv_person_name;

    /**
     * Values returned by the edit screens, null until the user edits that item; showUploadData
     * then falls back to the loaded mName, mMemo or mGender. The gender field holds the display
     * text, which judgeSexy converts to a code.
     */
    private String mEdtStringName;
    private String mEdtStringPersonalSign;
    private String mEdtStringPersonalSexy;

    private SelectPicPopupWindow showPopupWindow;

    private static final String TAG = "PersonInfoActivity";
    /**
     * Request codes for the camera and gallery results; FINSH is the Handler message that follows
     * a successful image upload.
     */
    private static final int TAKE_PICTURE = 1;
    private static final int SELECT_PICTURE = 2;
    private static final int FINSH = 3;
    /**
     * Millisecond timestamp plus ".jpg", set before the camera starts and reused in
     * onActivityResult to rebuild the same file path.
     */
    private String picName;
    /**
     * An empty string means no new avatar was chosen; WidgetClickAdd and the view-large option
     * both branch on this.
     */
    private String path = "";

    /**
     * Filled by showUserInfo from the server, except mUrl, which is set from the image upload
     * response.
     */
    private String mLogo;
    private String mName;
    private String mGender;
    private String mUrl;
    private String mMemo;

    /**
     * 为弹出窗口实现监听类
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        // The popup is dismissed before branching, so every item closes it, including the
        // view-large option.
        public void onClick(View v) {
            showPopupWindow.dismiss();
            switch (v.getId()) {
                case R.id.tv_video_babydiary_share:
                    String status = Environment.getExternalStorageState();
                    Intent intent = new Intent();
                    // The camera is launched only when external storage is mounted; otherwise the
                    // tap just closes the popup.
                    if (status.equals(Environment.MEDIA_MOUNTED)) {
                        try {
                            // The same directory and picName are rebuilt in onActivityResult to
                            // find the captured file.
                            File dir = new File(Environment.getExternalStorageDirectory() + "/sdcard/cache/");
                            if (!dir.exists()) {
                                dir.mkdirs();
                            }
                            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                            picName = new Date().getTime() + ".jpg";
                            Uri uri = Uri.fromFile(new File(dir, picName));
                            intent.putExtra(MediaStore.Images.ImageColumns.ORIENTATION, 0);
                            // EXTRA_OUTPUT makes the camera write the full image to this file, so
                            // the result is read from disk and not from the returned Intent.
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                            startActivityForResult(intent, TAKE_PICTURE);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(PersonInfoActivity.this, "没有找到储存目录", Toast.LENGTH_LONG).show();
                        }

                    }
                    showPopupWindow.dismiss();
                    break;
                case R.id.tv_video_babydiary_delete:

                    Intent intent_delete = new Intent();
                    intent_delete.setAction(Intent.ACTION_PICK);
                    // The picked image comes back under SELECT_PICTURE and is resolved to a file
                    // path in onActivityResult.
                    intent_delete.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");

                    startActivityForResult(intent_delete, SELECT_PICTURE);
                    showPopupWindow.dismiss();
                    break;
                case R.id.tv_look_big_pic:
                    Intent intent_look = new Intent(PersonInfoActivity.this, ObserveBigPicActivity.class);
                    // With no new image chosen, the remote logo URL is built from mLogo; otherwise
                    // the locally picked or captured file is shown.
                    if ("".equals(path)) {
                        String big_img_url = "https://img.parent-portal.example/images/" + mLogo;
                        intent_look.putExtra("big_img_url", big_img_url);
                    } else {
                        intent_look.putExtra("big_img_url", path);
                    }
                    startActivity(intent_look);
                    break;
                case R.id.tv_video_babydiary_cancle:
                    showPopupWindow.dismiss();
                    break;
                default:

                    break;
            }
        }

    };

    /**
     * Created as a field, so it binds to the main thread's looper; posting FINSH from the upload
     * callback runs showUploadData there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case FINSH:
                    String sexy = judgeSexy(mEdtStringPersonalSexy);
                    showUploadData(mUrl, mEdtStringName, mEdtStringPersonalSign, sexy);
                    break;
            }
        }
    };

    /**
     * Maps "男" to "1" and "女" to "0", the same codes showUserInfo reads back. Any other value,
     * including null, is returned unchanged, and null makes showUploadData send mGender.
     */
    private String judgeSexy(String mEdtStringPersonalSexy) {
        if ("男".equals(mEdtStringPersonalSexy)) {
            mEdtStringPersonalSexy = "1";
        } else if ("女".equals(mEdtStringPersonalSexy)) {
            mEdtStringPersonalSexy = "0";
        }
        return mEdtStringPersonalSexy;
    }

    /**
     * Posts the image file as the multipart part "pic". On code 0 it keeps the first returned URL
     * in mUrl and posts FINSH. If the list is empty, mUrl keeps its earlier value but FINSH is
     * still posted. Errors are only logged, so no profile update follows.
     */
    private void showUploadPic(String path) {
        String url = "https://img.parent-portal.example/bzb/parent/ImageUpload/";
        RequestParams params = new RequestParams(url);
        params.addHeader("User-Agent", "SOHUWapRebot");
        params.addHeader("Accept-Language", "zh-cn,zh;q=0.5");
        params.addHeader("Accept-Charset", "GBK,utf-8;q=0.7,*;q=0.7");
        params.addHeader("Connection", "keep-alive");
        params.setMultipart(true);
        params.addBodyParameter("pic", new File(path));

        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i(TAG, "onError: ex" + ex);
            }

            public void onFinished() {

            }

            @Override
            public void onSuccess(String result) {
                ProUploadImg pro_class_status = new Gson().fromJson(result, ProUploadImg.class);
                if (pro_class_status != null && pro_class_status.getCode() == 0) {
                    List<String> mUrlList = pro_class_status.getUrl();
                    if (mUrlList.size() > 0) {
                        mUrl = mUrlList.get(0);
                    }
                    mHandler.sendEmptyMessage(FINSH);
                }
            }

        });
    }

    /**
     * Chooses the test or production endpoint by User.isTest and posts userid, newlogo, name,
     * gender and memo. On code 0 it shows a toast, returns Constant.SETTING_LOGO to the caller and
     * closes the screen. Other outcomes leave the screen open with no message.
     */
    private void showUploadData(String mUrl, String mEdtStringName,
                                String mEdtStringPersonalSign, String mEdtStringPersonalSexy) {
        String url;
        if (User.isTest) {
            url = "http://www.parent-portal.example:8085/bzb/parent/UserLogoUpdate";
        } else {
            url = "https://www.parent-portal.example/bzb/parent/UserLogoUpdate";
        }

        RequestParams params = BaseProtocol.getRequestParams(url);
        User.getInstance();
        params.addParameter("userid", User.getUserId(this));
        params.addParameter("newlogo", mUrl);
        //没有修改的项，发送加载到的原值
        params.addParameter("name", mEdtStringName == null ? mName : mEdtStringName);
        params.addParameter("gender", mEdtStringPersonalSexy == null ? mGender : mEdtStringPersonalSexy);
        params.addParameter("memo", mEdtStringPersonalSign == null ? mMemo : mEdtStringPersonalSign);

        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            public void onFinished() {

            }

            @Override
            public void onSuccess(String result) {
                ProUploadData pro_class_status = new Gson().fromJson(result, ProUploadData.class);
                if (pro_class_status != null && pro_class_status.getCode() == 0) {
                    Toast.makeText(PersonInfoActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                    PersonInfoActivity.this.setResult(Constant.SETTING_LOGO);
                    finish();
                }
            }

        });

    }

    /**
     * Fetches the profile and caches logo, name, gender and memo for the fallbacks in
     * showUploadData. Gender text is set only for "1" or "0", so any other value leaves tv_sexy as
     * it was. The avatar falls back to default_head if loading fails.
     */
    private void showUserInfo() {
        String url;
        if (User.isTest) {
            url = "http://www.parent-portal.example:8085/bzb//parent/UserLogo";
        } else {
            url = "https://www.parent-portal.example/bzb//parent/UserLogo";
        }
        RequestParams params = BaseProtocol.getRequestParams(url);
        User.getInstance();
        params.addParameter("userid", User.getUserId(this));

        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            public void onFinished() {

            }

            @Override
            public void onSuccess(String result) {
                ProUserInfo pro_class_status = new Gson().fromJson(result, ProUserInfo.class);
                if (pro_class_status != null && pro_class_status.getCode() == 0) {
                    mLogo = pro_class_status.getLogo();
                    mName = pro_class_status.getName();
                    mGender = pro_class_status.getGender();
                    mMemo = pro_class_status.getMemo();
                    if ("1".equals(mGender)) {
                        tv_sexy.setText(getString(R.string.man));
                    } else if ("0".equals(mGender)) {
                        tv_sexy.setText(getString(R.string.woman));
                    }
                    Glide.with(PersonInfoActivity.this).load("https://img.parent-portal.example/images/" + mLogo)
                            .error(R.drawable.default_head).into(riv_add_logo);
                    tv_name.setText(mName);
                    tv_person_name.setText(mMemo);
                }
            }

        });
    }

    /**
     * 显示修改个人信息对话框
     */
    private void showPopupWindow(View view) {

        // 实例化SelectPicPopupWindow
        showPopupWindow = new SelectPicPopupWindow(this, itemsOnClick);
        // 显示窗口
        showPopupWindow.tv_video_babydiary_share.setText(getString(R.string.take_photo));
        // A new popup is built on every avatar tap and stored in showPopupWindow, the instance
        // itemsOnClick dismisses.
        showPopupWindow.tv_look_big_pic.setText(getString(R.string.look_big_pic));
        showPopupWindow.tv_video_babydiary_delete.setText(getString(R.string.get_phone_picture));
        showPopupWindow.showAtLocation(view, Gravity.BOTTOM
                | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
    }

    /**
     * Compresses the file at path asynchronously; the outcome arrives in onCompressEnd through
     * this activity as listener.
     */
    private void compressImage() {
        LGImgCompressor.getInstance(this)
                .withListener(this)
                .starCompress(Uri.fromFile(new File(path)).toString(), 600, 800, 150);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The three checks below are independent, so the edit-screen checks run even after a
        // gallery or camera result.
        if (requestCode == SELECT_PICTURE && resultCode == RESULT_OK) {
            if (data != null) {
                Uri uriPath = data.getData();
                // Unless the authority is the empty string, the file path is read from the DATA
                // column of the content resolver query; otherwise the URI's own path is used.
                if (!("".equals(uriPath.getAuthority()))) {
                    String[] pojo = {MediaStore.Images.Media.DATA};
                    Cursor cursor = this.getContentResolver().query(uriPath, pojo, null, null, null);
                    cursor.moveToFirst();
                    path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                } else {
                    path = uriPath.getPath();
                }
                Glide.with(this).load(path).into(riv_add_logo);
            }
        } else if (requestCode == TAKE_PICTURE && resultCode == RESULT_OK) {
            String sdcardFilePath = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + "/sdcard/cache/" + picName;
            // Re-encodes the captured photo as JPEG at quality 60 over the same file, shrinking it
            // before preview and later compression.
            Bitmap bm = BitmapFactory.decodeFile(sdcardFilePath);
            File myCaptureFile = new File(sdcardFilePath);

            try {
                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
                bm.compress(Bitmap.CompressFormat.JPEG, 60, bos);
                bos.flush();
                bos.close();
                path = myCaptureFile.getAbsolutePath();
                File file = new File(path);
                Log.i(TAG, "onActivityResult: path_size = " + file.length());
                Glide.with(this).load(path).into(riv_add_logo);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Name and signature share REQUEST_CODE and are told apart by the result code the edit
        // screen returns.
        if (requestCode == Constant.REQUEST_CODE) {
            if (resultCode == Constant.SETTING_PERSON_NAME_SAVE_SUCCESS) {
                mEdtStringName = data.getExtras().getString("name");
                tv_name.setText(mEdtStringName);
            } else if (resultCode == Constant.SETTING_PERSONAL_SIGN_SAVE_SUCCESS) {
                mEdtStringPersonalSign = data.getExtras().getString("personal_sign");
                tv_person_name.setText(mEdtStringPersonalSign);
            }
        }
        if (requestCode == Constant.REQUEST_CODE_SEXY) {
            if (resultCode == Constant.SETTING_SEXY_SAVE_SUCCESS) {
                // Stores the display text, which is converted to "1" or "0" only when the profile
                // is saved.
                mEdtStringPersonalSexy = data.getExtras().getString("mSexy");
                tv_sexy.setText(mEdtStringPersonalSexy);
            }
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.person_info_activity;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {
        setTitle(getString(R.string.person_center));
        // Starts the profile load that fills the views and the fallback values.
        showUserInfo();
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    /**
     * Name and signature open the same edit screen, told apart by the extra "5" or "6"; the avatar
     * opens the photo popup.
     */
    @OnClick({R.id.relative_iv_baby_name, R.id.relative_iv_baby_sexy,
            R.id.relative_iv_baby_person_name, R.id.riv_add_logo})
    @Override
    protected void WidgetClickOther(View view) {
        switch (view.getId()) {
            case R.id.relative_iv_baby_name:
                Intent intent = new Intent(this, EditBabyNameActivity.class);
                intent.putExtra("relative_iv_baby", "5");
                startActivityForResult(intent, Constant.REQUEST_CODE);
                break;
            case R.id.relative_iv_baby_sexy:
                Intent intent2 = new Intent(this, EditBabySexyActivity.class);
                startActivityForResult(intent2, Constant.REQUEST_CODE_SEXY);
                break;
            case R.id.relative_iv_baby_person_name:
                Intent intent3 = new Intent(this, EditBabyNameActivity.class);
                intent3.putExtra("relative_iv_baby", "6");
                startActivityForResult(intent3, Constant.REQUEST_CODE);
                break;
            case R.id.riv_add_logo:
                showPopupWindow(view);
                break;
            default:
                break;
        }
    }

    /**
     * Save action. For example, with no new photo path is "" and the profile goes out with mLogo.
     * With a photo, the chain is compressImage, onCompressEnd, showUploadPic, FINSH, then
     * showUploadData with the uploaded mUrl.
     */
    @Override
    protected void WidgetClickAdd() {
        if ("".equals(path)) {
            String sexy = judgeSexy(mEdtStringPersonalSexy);
            showUploadData(mLogo, mEdtStringName, mEdtStringPersonalSign, sexy);
        } else {
            compressImage();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The compressor is a shared instance, so the listener is removed to stop callbacks into a
        // destroyed activity.
        LGImgCompressor.getInstance(PersonInfoActivity.this).removeCompressListener(this);
    }

    @Override
    public void onCompressStart() {
        Log.d(TAG, "onCompressStart");
    }

    /**
     * Only a status other than 1 continues. The bitmap is decoded just for logging its width and
     * height; the size is bytes divided by 1024, so 153600 bytes logs as 150.0kb. path then points
     * at the compressed file and the upload starts.
     */
    @Override
    public void onCompressEnd(LGImgCompressor.CompressResult compressResult) {
        Log.d(TAG, "onCompressEnd outPath:" + compressResult.getOutPath());
        if (compressResult.getStatus() != 1) {
            File imageFile = new File(compressResult.getOutPath());
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.fromFile(imageFile));
                float fileSize = imageFile.length() / 1024f;
                Log.i(TAG, "onCompressEnd:imageInfo image info"
                        + " width:" + bitmap.getWidth()
                        + " \nheight:" + bitmap.getHeight()
                        + " \nsize:" + fileSize + "kb"
                        + "\nimagePath:" + imageFile.getAbsolutePath());
                path = imageFile.getAbsolutePath();
                Log.i(TAG, "onCompressEnd: imagePath_one = " + imageFile.getAbsolutePath());
                Log.i(TAG, "onCompressEnd: imagePath_two = " + compressResult.getOutPath());
                showUploadPic(path);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
