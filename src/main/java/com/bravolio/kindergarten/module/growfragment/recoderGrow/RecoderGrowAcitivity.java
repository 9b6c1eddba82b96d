/*
 * Screen for composing a grow entry: the user types text, toggles a flag switch, and attaches
 * either up to nine photos or one video, shown in a RecyclerView whose trailing tile is an add
 * button while room remains. Picked media returns through onActivityResult, and removals go
 * through long-press confirm dialogs. Submit branches three ways: text alone is saved directly, a
 * video is uploaded first, or each photo is compressed and the batch uploaded once all finish. The
 * upload callbacks loadVideoUrl and loadImagUrl then save the entry, and upLoadSuccess posts a bus
 * event and closes the screen.
 */
package com.bravolio.kindergarten.module.growfragment.recoderGrow;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.injector.components.DaggerRecoderGrowComponent;
import com.bravolio.kindergarten.injector.modules.RecoderGrowModule;
import com.bravolio.kindergarten.module.adapter.RecoderGrowAdapter;
import com.bravolio.kindergarten.module.base.BaseActivity;
import com.bravolio.kindergarten.rxbus.RxBus;
import com.bravolio.kindergarten.rxbus.event.CommonEvent;
import com.bravolio.kindergarten.util.bean.User;
import com.bravolio.kindergarten.util.view.SelectPicPopupWindow;
import com.bravolio.kindergarten.utils.GalleryHelper;
import com.bravolio.kindergarten.utils.LGImgCompressor;
import com.bravolio.kindergarten.utils.StorageUtil;
import com.bravolio.kindergarten.utils.ToastUtils;
import com.bravolio.kindergarten.widget.DeleteDialog;
import com.bravolio.kindergarten.widget.SwitchButton;
import com.dalnofen.gallery.GalleryActivity;
import com.dl7.recycler.helper.RecyclerViewHelper;
import com.dl7.recycler.listener.OnRecyclerViewItemClickListener;
import com.dl7.recycler.listener.OnRecyclerViewItemLongClickListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.inject.Inject;

public class RecoderGrowAcitivity extends BaseActivity<IRecoderGrowPresenter> implements IRecoderGrowView, OnRecyclerViewItemClickListener, OnRecyclerViewItemLongClickListener, LGImgCompressor.CompressListener {
    private static final String TAG = "RecoderGrowAcitivity";


    @Inject
    RecoderGrowAdapter recoderGrowAdapter;
    @BindView(R.id.rv_photo_video)
    RecyclerView mRvPhotoVideo;
    @BindView(R.id.switch_btn)
    SwitchButton mSwitchBtn;
    SelectPicPopupWindow showPopupWindow;
    DeleteDialog dialog;
    @BindView(R.id.edt_content)
    EditText mEdtContent;
    /**
     * Set to the size of the latest picked batch and, after a photo is removed, to
     * mImagPaths.size(); a positive value together with more than one tile blocks picking a video.
     */
    private int mPathSize = 0;//当前选择的有效图片的数量
    /**
     * Starts at 9, drops by each batch size and rises by one per removed photo; it caps the
     * gallery pick and stops taps from opening the picker once it reaches 0.
     */
    private int mChangeSize = 9;//剩余可选图片数量
    /**
     * Non-null and non-empty marks video mode: taps play it, long-press offers removal only when
     * it is the sole tile, and submit uploads it.
     */
    private String mVideoPath = null;//视频地址
    /**
     * Passed unchanged as the last argument of every addBabyGrow call.
     */
    private int flag = 0;
    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_recoder_grow;
    }

    @Override
    protected void initInjector() {
        // Builds the component with this view and the student, user and class IDs read from User,
        // then fills mPresenter and recoderGrowAdapter; initViews relies on the adapter being set
        // here.
        DaggerRecoderGrowComponent.builder()
                .applicationComponent(getAppComponent())
                .recoderGrowModule(new RecoderGrowModule(this, User.getStudentId(this), User.getUserId(this), User.getClassId(this)))
                .build()
                .inject(this);
        StorageUtil.init(this, null);
    }

    @Override
    protected void initViews() {


        setTitle(getString(R.string.record_grow));
        RecyclerViewHelper.initRecyclerViewG(this, mRvPhotoVideo, recoderGrowAdapter, 3);
        // Seeds the list with the add tile, an entry holding the add_resource drawable's resource
        // name rather than a file path; later removals assume it sits at the last position.
        recoderGrowAdapter.addLastItem(getResources().getResourceName(R.drawable.add_resource));
        recoderGrowAdapter.setOnItemClickListener(this);
        recoderGrowAdapter.setOnItemLongClickListener(this);
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @OnClick(R.id.switch_btn)
    @Override
    protected void WidgetClickOther(View view) {
        switch (view.getId()) {
            case R.id.switch_btn:
                // Flips the switch by hand and mirrors its new state in flag: opening sets 1,
                // closing sets 0.
                if (mSwitchBtn.isSwitchOpen()) {
                    flag = 0;
                    mSwitchBtn.closeSwitch();
                } else {
                    flag=1;
                    mSwitchBtn.openSwitch();
                }
                break;
        }
    }

    /**
     * Picked photo paths in pick order, index-aligned with the adapter's photo tiles;
     * onItemLongClick relies on this when it removes both at the same position.
     */
    ArrayList<String> mImagPaths = new ArrayList<>();

    @Override
    protected void WidgetClickAdd() {
        // Empty or whitespace-only text stops the submit in every media case.
        if (mEdtContent.getText().toString().trim().isEmpty()) {
            ToastUtils.showToast("输入内容不能为空");
            return;
        }
        // With no video and no photos the entry is saved at once as type 3 with empty URLs.
        if (mVideoPath == null && mImagPaths.size() == 0) {
            mPresenter.addBabyGrow(mEdtContent.getText().toString().trim(), "", "", 3,flag);
        } else {
            if (mVideoPath != null && !"".equals(mVideoPath)) {
                // Only uploads here; the entry is saved later in loadVideoUrl with the returned
                // URLs.
                mPresenter.upLoadVideo(mVideoPath);
            } else {
                ToastUtils.showToast("开始压缩图片...");
                // Each image compresses on its own. onCompressEnd counts the finished ones and
                // uploads once all are done; the count starts again on every submit.
                mPicPaths.clear();
                for (int i = 0; i < mImagPaths.size(); i++) {
                    compressImage(mImagPaths.get(i));
                }
            }

        }
    }

    /**
     * Compressed output paths for the current submit; once it holds as many entries as mImagPaths,
     * the whole list is uploaded.
     */
    ArrayList<String> mPicPaths = new ArrayList<String>();

    private void compressImage(String path) {
        // Registers this activity as the listener, so each result arrives in onCompressEnd; the
        // file goes in as a file URI string.
        LGImgCompressor.getInstance(this).withListener(this).starCompress(
                Uri.fromFile(new File(path)).toString(),
                600, 800, 150
        );

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every gallery pick uses request code 12, so the result is told apart by its extra:
        // PHOTOS carries a path list, VIDEOS a single path.
        if (requestCode == 12 && resultCode == RESULT_OK) {
            if (data.getStringArrayListExtra("PHOTOS") != null) {
                ArrayList<String> path = data.getStringArrayListExtra("PHOTOS");
                for (int i = 0; i < path.size(); i++) {
                    mImagPaths.add(path.get(i));
                }
                mPathSize = path.size();
                // Example: with 9 left, picking 4 gives 5; the add tile is removed, 4 paths
                // appended, and since 4 < 9 the add tile returns as the fifth tile. A second pick
                // of 5 reaches 9 tiles and leaves it off.
                mChangeSize = mChangeSize - mPathSize;
                //选择了图片就删除添加图片按钮
                if (mPathSize > 0)
                    recoderGrowAdapter.removeItem(recoderGrowAdapter.getItemCount() - 1);
                recoderGrowAdapter.addItems(path);
                //总图片路径不超过8张就展示添加图片按钮
                if (recoderGrowAdapter.getItemCount() < 9) {
                    recoderGrowAdapter.addLastItem(getResources().getResourceName(R.drawable.add_resource));
                }
            } else if (data.getStringExtra("VIDEOS") != null) {
                //视频
                if (recoderGrowAdapter.getItemCount() > 1 && mPathSize > 0) {
                    ToastUtils.showToast("已经选择了图片,不能再选择视频");
                    return;
                }
                mVideoPath = data.getStringExtra("VIDEOS");
                ArrayList<String> videoPathList = new ArrayList<>();
                videoPathList.add(mVideoPath);
                //删除添加按钮
                recoderGrowAdapter.removeItem(recoderGrowAdapter.getItemCount() - 1);
                recoderGrowAdapter.addItems(videoPathList);

            }

        }
    }

    @Override
    public void onItemClick(View view, int position) {
        //是否视频  mVideoPath
        if (!"".equals(mVideoPath) && mVideoPath != null) {
            Intent intent = new Intent(this, StartVideoActivity.class);
            intent.putExtra("start_video", mVideoPath);
            startActivity(intent);
        } else {
            if (recoderGrowAdapter.getItemCount() == position + 1 && mChangeSize > 0) {
                showPopupWindow(view);
            }
        }

    }

    @Override
    public boolean onItemLongClick(View view, int position) {
        if (!"".equals(mVideoPath) && mVideoPath != null) {
            // The video can be removed only when it is the sole tile; removal restores the add
            // tile and leaves video mode.
            if (recoderGrowAdapter.getItemCount() == 1) {
                dialog = new DeleteDialog(this, R.style.dialog).setSelectCallBackLister(new DeleteDialog.DialogDeleteListener() {
                    @Override
                    public void selectCallBack(View v) {
                        dialog.dismiss();
                        recoderGrowAdapter.removeItem(position);
                        recoderGrowAdapter.addLastItem(getResources().getResourceName(R.drawable.add_resource));
                        mVideoPath = null;

                    }
                });
                dialog.setMsgHintText("确定移除该视频?");
                dialog.show();
            }
        } else if (recoderGrowAdapter.getItemCount() != position + 1 || mChangeSize == 0) {
            dialog = new DeleteDialog(this, R.style.dialog).setSelectCallBackLister(new DeleteDialog.DialogDeleteListener() {
                @Override
                public void selectCallBack(View v) {
                    dialog.dismiss();
                    recoderGrowAdapter.removeItem(position);
                    //之前满张的话就添加添加图片按钮
                    if (mChangeSize == 0) {
                        recoderGrowAdapter.addLastItem(getResources().getResourceName(R.drawable.add_resource));
                    }
                    mChangeSize = mChangeSize + 1;
                    // Uses the adapter position as an index into mImagPaths, which holds because
                    // both gain photos in the same order.
                    mImagPaths.remove(position);
                    mPathSize = mImagPaths.size();
                }
            });
            dialog.setMsgHintText("确定移除这张照片?");
            dialog.show();

        }

        return false;
    }

    private void showPopupWindow(View v) {
        //实例化SelectPicPopupWindow
        showPopupWindow = new SelectPicPopupWindow(this, (View view) -> {
            switch (view.getId()) {
                case R.id.tv_look_big_pic:
                    // Record mode, passing 20 and 5 to its time and size limits.
                    GalleryHelper.with(this)
                            .type(GalleryActivity.TYPE_RECORD)
                            .requestCode(12)
                            .limitRecordTime(20)
                            .limitRecordSize(5)
                            .execute();
                    showPopupWindow.dismiss();


                    break;
                // Photo picking is capped at mChangeSize so the total stays at nine.
                case R.id.tv_video_babydiary_share:
                    //相册选择图片
                    GalleryHelper.with(this)
                            .type(GalleryActivity.TYPE_PHOTO)
                            .requestCode(12)
                            .limitPickPhoto(mChangeSize)
                            .execute();
                    showPopupWindow.dismiss();
                    break;
                case R.id.tv_video_babydiary_delete:
                    //选择视频
                    if (recoderGrowAdapter.getItemCount() > 1 && mPathSize > 0) {
                        ToastUtils.showToast("已经选择了图片,不能再选择视频");
                        return;
                    }
                    GalleryHelper.with(this)
                            .type(GalleryActivity.TYPE_VIDEO)
                            .requestCode(12)
                            .isSingleVedio()
                            .execute();
                    showPopupWindow.dismiss();
                    break;
                case R.id.tv_video_babydiary_cancle:
                    showPopupWindow.dismiss();
                    break;
                default:
                    break;
            }

        });
        showPopupWindow.settTextZero("拍摄", R.color.tv_hint, View.VISIBLE);
        showPopupWindow.settTextOne("相册选择", R.color.tv_hint, View.VISIBLE);
        // The third label is hidden with View.GONE.
        showPopupWindow.settTextTwo("从手机获取视频", R.color.tv_hint, View.GONE);
        //显示窗口
        showPopupWindow.showAtLocation(v, Gravity.CENTER | Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void loadVideoUrl(String imagUrl, String videoUrl) {
        // Saves the entry as type 1 with both URLs returned by the video upload.
        mPresenter.addBabyGrow(mEdtContent.getText().toString().trim(), imagUrl, videoUrl, 1,flag);
    }

    @Override
    public void loadImagUrl(String imagUrl) {
        // Saves the entry as type 2 with the uploaded image URL.
        mPresenter.addBabyGrow(mEdtContent.getText().toString().trim(), "", imagUrl, 2,flag);
    }

    @Override
    public void upLoadSuccess() {
        ToastUtils.showToast("上传成功");
        // Posts BABY_GROW on RxBus so subscribers to that event can react before this screen
        // closes.
        RxBus.getInstance().post(new CommonEvent(CommonEvent.BABY_GROW));
        finish();
    }


    @Override
    public void onCompressStart() {
    }

    @Override
    public void onCompressEnd(LGImgCompressor.CompressResult result) {
        // Results with status 1 are ignored; others are decoded only to log width, height and size
        // in KB, e.g. 153600 bytes logs 150.0kb.
        if (result.getStatus() != 1) {
            File imgFile = new File(result.getOutPath());
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), Uri.fromFile(imgFile));
                float size = ((float) imgFile.length()) / 1024;
                Log.i(TAG, "onCompressEnd:imageInfo image info width:" + bitmap.getWidth() +
                        " \nheight:" + bitmap.getHeight() +
                        " \nsize:" + size + "kb"+
                        "\nimagePath:"+imgFile.getAbsolutePath());
                mPicPaths.add(imgFile.getAbsolutePath());
                if (mPicPaths.size() == mImagPaths.size()) {
                    //全部压缩完成后提交图片
                    Log.i(TAG, "WidgetClickAdd: mPicaPATHS = " + mPicPaths);
                    mPresenter.upLoadImages(mPicPaths);
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears gallery state and unregisters this listener from the compressor returned by
        // getInstance, so later results do not reach a destroyed activity.
        GalleryHelper.removeAll();
        LGImgCompressor.getInstance(this).removeCompressListener(this);
    }
}
