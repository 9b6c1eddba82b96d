/*
 * Shows and edits a child's profile. The presenter's loadStudentInfo fills the text views and the
 * mEdt* fields; each row opens an edit screen, the birthday dialog or the photo popup, and
 * onActivityResult writes the returned values back into those fields. WidgetClickAdd checks the
 * name and an eight-character date, then either uploads the profile at once or first compresses
 * the chosen picture; onCompressEnd uploads that file, and picUploadSuccess then uploads the
 * profile with the returned logo. The field path is shared by these steps: it stays empty until a
 * picture is picked or captured, and compression overwrites it.
 */
package com.bravolio.kindergarten.module.mainfragment.babyInfo;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.fragments.index.EditBabyNameActivity;
import com.bravolio.kindergarten.injector.components.DaggerBabyInfoComponent;
import com.bravolio.kindergarten.injector.modules.BabyInfoModule;
import com.bravolio.kindergarten.model.kindergarten.instanceMessage.Constant;
import com.bravolio.kindergarten.model.user.DateUtil;
import com.bravolio.kindergarten.module.base.BaseActivity;
import com.bravolio.kindergarten.protocol.parent.ProStudentDetail;
import com.bravolio.kindergarten.rxbus.RxBus;
import com.bravolio.kindergarten.rxbus.event.CommonEvent;
import com.bravolio.kindergarten.util.bean.StudentInfo;
import com.bravolio.kindergarten.util.bean.User;
import com.bravolio.kindergarten.util.view.ChangeBirthdayDialog;
import com.bravolio.kindergarten.util.view.SelectPicPopupWindow;
import com.bravolio.kindergarten.utils.LGImgCompressor;
import com.bravolio.kindergarten.utils.ToastUtils;
import com.bumptech.glide.Glide;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

/**
 * Acts as the view the presenter calls back (loadStudentInfo, picUploadSuccess, changeSuccess) and
 * as the compressor's listener (onCompressStart, onCompressEnd).
 */
public class BabyInfoActivity extends BaseActivity<IBabyInfoPresenter>
        implements LGImgCompressor.CompressListener, IBabyInfoView {
    private static final String TAG = "BabyInfoActivity";
    @BindView(R.id.tv_baby_sexy)
    TextView tv_baby_sexy;
    @BindView(R.id.tv_baby_name)
    TextView tv_baby_name;
    @BindView(R.id.tv_baby_nation)
    TextView tv_baby_nation;
    @BindView(R.id.tv_baby_address)
    TextView tv_baby_address;
    @BindView(R.id.tv_baby_home_address)
    TextView tv_baby_home_address;
    @BindView(R.id.tv_baby_birthday)
    TextView tv_baby_birthday;
    @BindView(R.id.riv_add_logo)
    ImageView riv_add_logo;
    SelectPicPopupWindow showPopupWindow;
    /**
     * An empty string means no new picture; WidgetClickAdd compares against "" to choose between a
     * direct upload and compressing first.
     */
    private String path = "";
    /**
     * TAKE_PICTURE and SELECT_PICTURE let onActivityResult tell a camera result from a gallery
     * pick.
     */
    private final int TAKE_PICTURE = 279;
    private final int SELECT_PICTURE = 272;
    /**
     * Millisecond-timestamp file name set just before the camera starts; onActivityResult rebuilds
     * the photo's path from it because the camera result carries no file path.
     */
    private String picName;
    /**
     * Filled once in the constructor with today's date; month is zero-based as Calendar.MONTH
     * returns it.
     */
    Calendar calendar;
    int years;
    int month;
    int day;
    /**
     * Birthday as year, two-digit month and two-digit day, e.g. "20160105"; WidgetClickAdd only
     * accepts it at exactly eight characters.
     */
    String date = "";
    /**
     * Passes path as a file URI with the arguments 600, 800 and 100; the result comes back to
     * onCompressEnd through the listener registered by withListener.
     */
    private void compressImage() {
        LGImgCompressor.getInstance(this)
                .withListener(this)
                .starCompress(Uri.fromFile(new File(path)).toString(), 600, 800, 100);
    }

    /**
     * Turns the displayed sex into the upload code: "男" becomes "1" and "女" becomes "0". Any other
     * value, null included, is returned unchanged.
     */
    private String judgeSexy(String mEdtStringPersonalSexy){
        if ("男".equals(mEdtStringPersonalSexy)) {
            mEdtStringPersonalSexy = "1";
        } else if ("女".equals(mEdtStringPersonalSexy)) {
            mEdtStringPersonalSexy = "0";
        }
       return mEdtStringPersonalSexy;
    }

    public BabyInfoActivity() {
        calendar = Calendar.getInstance();
        years = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * A new popup is built on each call, and itemsOnClick uses this field, so the popup must exist
     * before any entry is clicked. Its share and delete entries are relabelled as take-photo and
     * pick-from-phone, the big-picture entry is hidden, and the popup is anchored to the bottom of
     * v.
     */
    private void showPopupWindow(View v) {
        showPopupWindow = new SelectPicPopupWindow(this, itemsOnClick);
        showPopupWindow.tv_video_babydiary_share.setText(getString(R.string.take_photo));
        showPopupWindow.tv_video_babydiary_share.setTextColor(Color.parseColor("#067DFF"));
        showPopupWindow.tv_video_babydiary_delete.setTextColor(Color.parseColor("#067DFF"));
        showPopupWindow.tv_look_big_pic.setVisibility(View.GONE);
        showPopupWindow.tv_video_babydiary_delete.setText(getString(R.string.get_phone_picture));
        showPopupWindow.tv_video_babydiary_cancle.setTextColor(Color.parseColor("#067DFF"));
        showPopupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            // Dismissed first, so every entry, the unknown ids included, closes the popup.
            showPopupWindow.dismiss();

            switch (v.getId()) {
                case R.id.tv_video_babydiary_share:

                    // The camera only starts when external storage is mounted; otherwise the click
                    // just closes the popup.
                    if (Environment.getExternalStorageState().equals(
                            Environment.MEDIA_MOUNTED)) {
                        Intent intent;
                        try {
                            File Path = new File(Environment
                                    .getExternalStorageDirectory()
                                    + "/sdcard/cache/");// 照片保存目录
                            // The directory is created first so that the camera can write the
                            // photo file into it.
                            if (!Path.exists()) {
                                Path.mkdirs();
                            }
                            intent = new Intent();
                            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                            // 指定开启系统相机的Action
                            picName = new java.util.Date().getTime() + ".jpg";
                            Uri photoUri = Uri.fromFile(new File(Path, picName));
                            // 根据文件地址穿件uri
                            intent.putExtra("orientation", 0);
                            // EXTRA_OUTPUT makes the camera write the full image to this file,
                            // which is why the TAKE_PICTURE branch reads the file and ignores the
                            // returned intent.
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                            // 指定图片输出地址
                            startActivityForResult(intent, TAKE_PICTURE);
                            // 启动系统相机
                        } catch (ActivityNotFoundException e) {
                            ToastUtils.showToast("没有找到储存目录");
                        }
                    }

                    showPopupWindow.dismiss();
                    break;
                case R.id.tv_video_babydiary_delete:
                    // The gallery pick returns a content URI under SELECT_PICTURE, which
                    // onActivityResult resolves to a file path.
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_PICK);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(intent, SELECT_PICTURE);
                    showPopupWindow.dismiss();
                    break;
                case R.id.tv_video_babydiary_cancle:
                    showPopupWindow.dismiss();
                    break;
                default:
                    break;
            }

        }

    };

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_change_baby;
    }

    @Override
    protected void initInjector() {
        // Builds the component from the current student id and user id and injects this activity;
        // the presenter used by updateViews and the upload methods comes from here.
        DaggerBabyInfoComponent.builder()
                .applicationComponent(getAppComponent())
                .babyInfoModule(new BabyInfoModule(this,User.getStudentId(this), User.getUserId(this)))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        setTitle(getString(R.string.baby_info));
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        mPresenter.getData(isRefresh);
    }

    @Override
    @OnClick({R.id.riv_add_logo, R.id.relative_iv_baby_name, R.id.relative_iv_baby_sexy,
            R.id.relative_iv_baby_birthday, R.id.relative_iv_baby_nation, R.id.relative_iv_baby_address,
            R.id.relative_iv_baby_home_address, R.id.relative_iv_baby_card})
    protected void WidgetClickOther(View view) {
        // The edit rows all open EditBabyNameActivity with a "relative_iv_baby" extra: "1" name,
        // "7" sex, "2" nation, "3" address and "4" home address. They share Constant.REQUEST_CODE,
        // so onActivityResult tells them apart by the result code.
        switch (view.getId()) {
            case R.id.riv_add_logo:
                showPopupWindow(view);
                break;
            case R.id.relative_iv_baby_name:
                Intent intent_n = new Intent(BabyInfoActivity.this, EditBabyNameActivity.class);
                intent_n.putExtra("relative_iv_baby", "1");
                startActivityForResult(intent_n, Constant.REQUEST_CODE);
                break;
            case R.id.relative_iv_baby_sexy:
                Intent intent_s = new Intent(BabyInfoActivity.this, EditBabyNameActivity.class);
                intent_s.putExtra("relative_iv_baby", "7");
                startActivityForResult(intent_s, Constant.REQUEST_CODE);
                break;
            case R.id.relative_iv_baby_birthday:
                ChangeBirthdayDialog mChangeBirthDialog = new ChangeBirthdayDialog(this);
                // Calendar months start at 0, so January (0) is passed to the dialog as 1.
                mChangeBirthDialog.setDate(years, month + 1, day);
                mChangeBirthDialog.show();
                mChangeBirthDialog.setBirthdayListener(new ChangeBirthdayDialog.OnBirthListener() {
                    @Override
                    public void onClick(String year, String month, String day) {
                        // Pads a single-digit month or day with a leading zero: year "2016", month
                        // "1" and day "5" give "20160105". Integer.parseInt throws on text that is
                        // not a number.
                        int intMonth = Integer.parseInt(month);
                        int intDay = Integer.parseInt(day);
                        if (intMonth > 0 && intMonth < 10) {
                            month = "0" + month;
                        }
                        if (intDay > 0 && intDay < 10) {
                            day = "0" + day;
                        }
                        // Only the date field and the label change here; nothing is sent until
                        // WidgetClickAdd runs.
                        date = year + month + day;
                        tv_baby_birthday.setText(date);
                    }
                });
                break;
            case R.id.relative_iv_baby_nation:
                Intent intent_na = new Intent(BabyInfoActivity.this, EditBabyNameActivity.class);
                intent_na.putExtra("relative_iv_baby", "2");
                startActivityForResult(intent_na, Constant.REQUEST_CODE);
                break;
            case R.id.relative_iv_baby_address:
                Intent intent_a = new Intent(BabyInfoActivity.this, EditBabyNameActivity.class);
                intent_a.putExtra("relative_iv_baby", "3");
                startActivityForResult(intent_a, Constant.REQUEST_CODE);
                break;
            case R.id.relative_iv_baby_home_address:
                Intent intent_h = new Intent(BabyInfoActivity.this, EditBabyNameActivity.class);
                intent_h.putExtra("relative_iv_baby", "4");
                startActivityForResult(intent_h, Constant.REQUEST_CODE);
                break;
            case R.id.relative_iv_baby_card:
                // 跳转到身份证绑定界面
                Intent intent = new Intent(BabyInfoActivity.this, BindingIdCardActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
    /**
     * These hold the values that are sent by uploadData. loadStudentInfo fills all of them except
     * mEdtStringPersonalSexy, which is only set when the sex edit screen returns, so judgeSexy may
     * receive null.
     */
    String mEdtStringPersonalSexy;
    String mEdtStringName;
    String mEdtStringNation;
    String mEdtStringAddress;
    String mEdtStringHomeAddress;
    /**
     * Set together with path when a picture is picked or captured; before that it is null.
     */
    String mLogo;

    @Override
    protected void WidgetClickAdd() {
        // Validation runs in order: an empty name shows a toast, then date must have exactly eight
        // characters, otherwise the expected-format toast shows. With no new picture the profile
        // is uploaded directly; otherwise the flow continues in onCompressEnd and
        // picUploadSuccess.
        if (TextUtils.isEmpty(mEdtStringName)) {
            ToastUtils.showToast("昵称不能为空！");
        }else if (!TextUtils.isEmpty(date)&&date.length()==8){

            if ("".equals(path)){
                mPresenter.uploadData(mLogo,mEdtStringName,mEdtStringNation,
                        judgeSexy(mEdtStringPersonalSexy),mEdtStringHomeAddress,date,mEdtStringAddress);
            }else {
                compressImage();
            }

        }
        else {
            ToastUtils.showToast("宝宝生日格式为20160101");
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A content URI with an authority is resolved to a file path through the DATA column (a
        // pick that no provider answers is dropped); otherwise the URI path is used directly.
        if (requestCode == SELECT_PICTURE) {
            if (resultCode == RESULT_OK) {
                if (data == null) {
                    return;
                }
                Uri uriPath = data.getData();
                if (!TextUtils.isEmpty(uriPath.getAuthority())) {
                    Cursor cursor = getContentResolver().query(uriPath,
                            new String[]{MediaStore.Images.ImageColumns.DATA},
                            null, null, null);
                    // A null cursor or one without rows returns early and leaves path and the
                    // preview unchanged.
                    if (cursor == null || !cursor.moveToFirst()) {
                        return;
                    }
                    path = cursor.getString(cursor
                            .getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                } else {
                    path = uriPath.getPath();
                }
                // Both the pending upload path and mLogo now point at the local file, and the
                // preview shows it at once.
                mLogo = path;
                Glide.with(this).load(path).into(riv_add_logo);
            }
        } else if (requestCode == TAKE_PICTURE) {//拍照
            if (resultCode == RESULT_OK) {
                // Uses the same directory and picName as the camera intent, so it points at the
                // file the camera wrote.
                String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/sdcard/cache/" + picName;
                // Decodes the capture and re-encodes it over the same file as JPEG at quality 60,
                // so a smaller file feeds the preview and the later compression.
                Bitmap bm = BitmapFactory.decodeFile(filePath);
                File myCaptureFile = new File(filePath);
                try {
                    BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
                    bm.compress(Bitmap.CompressFormat.JPEG, 60, bos);
                    bos.flush();
                    bos.close();
                    // path is set only after the write succeeds; if an IOException occurs, the
                    // previous path stays.
                    path = myCaptureFile.getAbsolutePath();
                    mLogo = path;
                    Glide.with(this).load(path).into(riv_add_logo);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The SETTING_*_SAVE_SUCCESS result codes map to name, nation, address, home address and sex.
        // Any other code, cancel included, is ignored. The extra keys, "antion" included, must
        // match the ones the edit screen puts.
        if (requestCode == Constant.REQUEST_CODE) {
            // Each success code copies one extra into its field and label, so WidgetClickAdd sends
            // the edited value.
            if (resultCode == Constant.SETTING_NAME_SAVE_SUCCESS) {
                mEdtStringName = data.getExtras().getString("nickname");
                tv_baby_name.setText(mEdtStringName);
            } else if (resultCode == Constant.SETTING_NATION_SAVE_SUCCESS) {
                mEdtStringNation = data.getExtras().getString("antion");
                tv_baby_nation.setText(mEdtStringNation);
            } else if (resultCode == Constant.SETTING_ADDRESS_SAVE_SUCCESS) {
                mEdtStringAddress = data.getExtras().getString("address");
                tv_baby_address.setText(mEdtStringAddress);

            } else if (resultCode == Constant.SETTING_HOME_ADDRESS_SAVE_SUCCESS) {
                mEdtStringHomeAddress = data.getExtras().getString("home_address");
                tv_baby_home_address.setText(mEdtStringHomeAddress);
            } else if (resultCode == Constant.SETTING_SEXY_SAVE_SUCCESS) {
                mEdtStringPersonalSexy = data.getExtras().getString("mSexy");
                tv_baby_sexy.setText(mEdtStringPersonalSexy);
            }
        }
    }

    @Override
    public void onCompressStart() {

    }

    @Override
    public void onCompressEnd(LGImgCompressor.CompressResult compressResult) {
        Log.d(TAG, "onCompressEnd outPath:" + compressResult.getOutPath());
        // Any status other than 1 treats getOutPath() as a usable file.
        if (compressResult.getStatus() != 1) {
            File file = new File(compressResult.getOutPath());
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.fromFile(file));
                // The file size is logged in kilobytes: 204800 bytes gives 200.0kb. The bitmap is
                // loaded only to log its width and height.
                float imageFileSize = file.length() / 1024.0F;
                Log.i(TAG, "onCompressEnd:imageInfo image info width:" + bitmap.getWidth() + " " +
                        "\nheight:" + bitmap.getHeight() + " \nsize:" + imageFileSize + "kb"
                        + "\nimagePath:" + file.getAbsolutePath());
                // path now names the compressed file. The upload result comes back through
                // picUploadSuccess.
                path = file.getAbsolutePath();
                Log.i(TAG, "onCompressEnd: imagePath_one = " + file.getAbsolutePath());
                Log.i(TAG, "onCompressEnd: imagePath_two = " + compressResult.getOutPath());
                mPresenter.postUploadPic(new File(path));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from the compressor returned by getInstance, so a compression that
        // ends later does not call back into a destroyed screen.
        LGImgCompressor.getInstance(this).removeCompressListener(this);
    }

    @Override
    public void changeSuccess(String mLogo) {
        ToastUtils.showToast("修改成功");
        StudentInfo.get().setLogo(mLogo);
        RxBus.getInstance().post(new CommonEvent(CommonEvent.BABY_LOGO));
        setResult(Constant.SETTING_LOGO);
        finish();
    }

    @Override
    public void picUploadSuccess(String mLogo) {
        // Uses the logo name returned by the upload instead of the local mLogo path; the other
        // values are sent as they are.
        mPresenter.uploadData(mLogo,mEdtStringName,mEdtStringNation,
                judgeSexy(mEdtStringPersonalSexy),mEdtStringHomeAddress,date,mEdtStringAddress);
    }

    @Override
    public void loadStudentInfo(ProStudentDetail.StudentEntity student) {
        // DateUtil.getDateYl converts the birth date into the displayed text; WidgetClickAdd later
        // requires that text to have eight characters.
        date = DateUtil.getDateYl(student.getBirthDate());
        tv_baby_birthday.setText(date);
        mEdtStringName = student.getName();
        mEdtStringAddress = student.getResidence();
        mEdtStringHomeAddress = student.getAddress();
        mEdtStringNation = student.getNation();

        tv_baby_home_address.setText(student.getAddress());
        tv_baby_nation.setText(student.getNation());
        tv_baby_address.setText(student.getResidence());
        tv_baby_name.setText(student.getName());
        // Only gender "1" shows "男"; every other value, null included, shows "女".
        if ("1".equals(student.getGender())) {
            tv_baby_sexy.setText("男");
        } else {
            tv_baby_sexy.setText("女");
        }
        // The logo name is appended to a fixed image base address; default_head is shown if
        // loading fails.
        Glide.with(this).load( "https://img.school.example/images/" + student.getLogo()) .centerCrop().error(R.drawable.default_head).into(riv_add_logo);
        // Caches the server values unchanged, with the birth date in its raw form, for other
        // screens that read StudentInfo.
        StudentInfo.get().setAddress(student.getAddress())
                .setBirthday(student.getBirthDate())
                .setGender(student.getGender())
                .setLogo(student.getLogo())
                .setName(student.getName())
                .setNation(student.getNation())
                .setResidence(student.getResidence())
                .setPlnumber(student.getPlnumber());
    }
}
