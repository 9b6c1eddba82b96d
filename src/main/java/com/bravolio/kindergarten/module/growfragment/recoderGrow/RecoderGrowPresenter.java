/*
 * Uploads the media of a growth record and then posts the record for one student. upLoadVideo and
 * upLoadImages send files as multipart requests and pass the returned URLs to the view through
 * loadVideoUrl or loadImagUrl. addBabyGrow then posts the text with those URLs, plus the student,
 * class and user ids fixed at construction. Each request goes through the view's bindToLife
 * transformer, and failures show a toast.
 */
package com.bravolio.kindergarten.module.growfragment.recoderGrow;

import android.util.Log;

import com.bravolio.kindergarten.network.RetrofitService;
import com.bravolio.kindergarten.protocol.parent.ProSuccess;
import com.bravolio.kindergarten.protocol.parent.ProUploadImg;
import com.bravolio.kindergarten.protocol.parent.ProUploadVideo;
import com.bravolio.kindergarten.utils.ToastUtils;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.functions.Action0;

public class RecoderGrowPresenter implements IRecoderGrowPresenter {

    private static final String TAG = "RecoderGrowPresenter";
    /**
     * The activity given to the constructor; it receives results and supplies bindToLife for each
     * request.
     */
    private IRecoderGrowView mView;
    private String mStudentid;
    private String emocontent;
    private final String userId;
    private final String classId;

    public RecoderGrowPresenter(RecoderGrowAcitivity mActivity, String mStudentid, String userId, String classId) {
        this.mView = mActivity;
        this.mStudentid = mStudentid;
        this.userId = userId;
        this.classId = classId;

    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    /*上传视频*/
    @Override
    public void upLoadVideo(String mVideoPath) {
        // The whole file is the request body, typed video/mp4. Only its name goes into the form
        // part named filename, so /x/clip.mp4 is sent as clip.mp4.
        RequestBody requestBody = RequestBody.create(MediaType.parse("video/mp4"), new File(mVideoPath));
        MultipartBody.Part part = MultipartBody.Part.createFormData("filename", new File(mVideoPath).getName(), requestBody);
        RetrofitService.upLoadVideo(part)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        ToastUtils.showLongToast("开始上传视频,请等待.....");
                    }
                })
                .compose(mView.<ProUploadVideo>bindToLife())
                .subscribe(new Subscriber<ProUploadVideo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e.toString());
                        ToastUtils.showToast("上传失败");
                    }

                    @Override
                    public void onNext(ProUploadVideo proUploadVideo) {
                        // The thumbnail URL is passed first and the video URL second. A video the
                        // server did not take (code other than 0) is not posted.
                        if (proUploadVideo.getCode() == 0) {
                            mView.loadVideoUrl(proUploadVideo.getImg_url(),proUploadVideo.getUrl());
                        } else {
                            ToastUtils.showToast("上传失败");
                        }
                        Log.i(TAG, "onNext: code = " + proUploadVideo.getCode());
                        Log.i(TAG, "onNext: url = " + proUploadVideo.getUrl());
                        Log.i(TAG, "onNext: img_url = " + proUploadVideo.getImg_url());
                    }
                });
    }

    /*上传图片*/
    @Override
    public void upLoadImages(ArrayList<String> mImagPaths) {
        // Each image becomes one entry whose key holds the part name and a filename parameter. For
        // paths /a/x.png and /b/y.jpg the keys are file0";filename="x.png and
        // file1";filename="y.jpg. Placed inside a name="..." header value, such a key reads
        // name="file0";filename="x.png". The index keeps keys distinct even when two paths share a
        // file name. Every part is typed image/png whatever its extension.
        Map<String, RequestBody> mMaps = new HashMap<>();
        for (int i = 0; i < mImagPaths.size(); i++) {
            File file = new File(mImagPaths.get(i));
            mMaps.put("file" + i + "\";filename=\"" + file.getName(), RequestBody.create(MediaType.parse("image/png"), file));
        }
        RetrofitService.postUploadPics(mMaps)
                .doOnSubscribe(() -> ToastUtils.showLongToast("开始上传图片,请等待....."))
                .compose(mView.<ProUploadImg>bindToLife())
                .subscribe(new Subscriber<ProUploadImg>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e.toString());
                        ToastUtils.showToast("上传失败");
                    }

                    @Override
                    public void onNext(ProUploadImg proUploadImg) {
                        // Joins the returned URLs with commas and no trailing comma: [u1, u2, u3]
                        // gives "u1,u2,u3", a single URL gives itself, and an empty list gives "".
                        // The result goes to the view whatever the response code is.
                        String imgUrl = "";
                        if (proUploadImg.getUrl().size() >= 1) {
                            for (int i = 0; i < proUploadImg.getUrl().size(); i++) {
                                if (i < proUploadImg.getUrl().size() - 1) {
                                    imgUrl += proUploadImg.getUrl().get(i) + ",";
                                } else {
                                    imgUrl += proUploadImg.getUrl().get(i);
                                }

                            }
                        }
                        mView.loadImagUrl(imgUrl);
                        Log.i(TAG, "onNext: code = " + proUploadImg.getCode());
                        Log.i(TAG, "onNext: url = " + proUploadImg.getUrl());
                        Log.i(TAG, "onNext: imgUrl = " + imgUrl);
                    }
                });
    }

    /*添加成长记录*/
    @Override
    public void addBabyGrow(String content, String img_url, String url, int type, int flag) {
        // Content is URL-encoded as UTF-8 before sending, so "a b" becomes "a+b" and non-ASCII
        // text becomes percent escapes.
        try {
            emocontent = URLEncoder.encode(content, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The request takes its values in a different order from this method's parameters: student
        // id, class id, image URLs, encoded content, type, user id, flag, then video URL.
        RetrofitService.addBabyGrow(mStudentid, classId, img_url, emocontent, type, userId, flag, url)
                .compose(mView.<ProSuccess>bindToLife())
                .subscribe(new Subscriber<ProSuccess>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast("上传失败");
                    }

                    @Override
                    public void onNext(ProSuccess proSuccess) {
                        // Only code 0 reports success. Any other code is dropped without a
                        // message, while a failed request shows the upload-failed toast.
                        if (proSuccess.getCode() == 0) {
                            mView.upLoadSuccess();
                        }
                    }
                });
    }
}
