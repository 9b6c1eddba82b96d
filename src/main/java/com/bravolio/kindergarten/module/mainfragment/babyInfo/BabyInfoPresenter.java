/*
 * Presenter for the student detail screen. It loads one student's record, submits edited profile
 * fields and uploads a picture, each as a single RetrofitService call whose result goes back to
 * the IBabyInfoView. The student and user ids given to the constructor are kept and sent with the
 * requests that need them. picUploadSuccess receives the first URL the upload returns, and
 * changeSuccess gets back the same mLogo string that was submitted.
 */
package com.bravolio.kindergarten.module.mainfragment.babyInfo;

import android.util.Log;

import com.bravolio.kindergarten.network.RetrofitService;
import com.bravolio.kindergarten.protocol.parent.ProStudentDetail;
import com.bravolio.kindergarten.protocol.parent.ProSuccess;
import com.bravolio.kindergarten.protocol.parent.ProUploadImg;
import com.bravolio.kindergarten.utils.ToastUtils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;

public class BabyInfoPresenter implements IBabyInfoPresenter {
    private static final String TAG = "BabyInfoPresenter";
    private final IBabyInfoView mView;
    private String studentid;
    private String userid;

    /**
     * The activity is stored as the IBabyInfoView, so every callback lands on that activity; the
     * two ids stay fixed for the presenter's lifetime.
     */
    public BabyInfoPresenter(BabyInfoActivity mActivity, String studentId, String mUserID) {
        mView = mActivity;
        studentid = studentId;
        this.userid = mUserID;
    }

    @Override
    public void getData(boolean isRefresh) {
        RetrofitService.getStudentInfo(studentid)
                .compose(mView.<ProStudentDetail>bindToLife())
                .subscribe(new Subscriber<ProStudentDetail>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(ProStudentDetail proStudentDetail) {
                        // Only code 0 counts as success; any other code leaves the view as it was.
                        if (proStudentDetail.getCode() == 0){
                            mView.loadStudentInfo(proStudentDetail.getStudent());
                        }
                    }
                });
    }

    @Override
    public void getMoreData() {

    }

    /**
     * mLogo is final because onNext passes it back to changeSuccess after a response with code 0.
     */
    @Override
    public void uploadData(final String mLogo, String mEdtStringName, String mEdtStringNation, String sexy, String mEdtStringHomeAddress, String date, String mEdtStringAddress) {
        RetrofitService.upLoadData(userid,studentid,mLogo,mEdtStringName,mEdtStringNation,sexy,mEdtStringHomeAddress,date,mEdtStringAddress)
                .compose(mView.<ProSuccess>bindToLife())
                .subscribe(new Subscriber<ProSuccess>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast("修改失败");
                    }

                    @Override
                    public void onNext(ProSuccess proSuccess) {
                        if (proSuccess.getCode() == 0){
                            mView.changeSuccess(mLogo);
                        }
                    }
                });
    }

    @Override
    public void postUploadPic(File file) {
        RequestBody mFile = RequestBody.create(MediaType.parse("image/*"),file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("filename",file.getName(),mFile);
        Log.i(TAG, "postUploadPic: name = " + file.getName());
        Log.i(TAG, "postUploadPic: part= " + part);

        RetrofitService.postUploadPic(part)
                .compose(mView.<ProUploadImg>bindToLife())
                .subscribe(new Subscriber<ProUploadImg>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast("修改失败");
                    }

                    @Override
                    public void onNext(ProUploadImg proUploadImg) {
                      // Success needs both code 0 and at least one URL; only the first URL is
                      // passed on, so a list [a, b] yields a.
                      if (proUploadImg.getCode() == 0 && proUploadImg.getUrl().size() > 0){
                          mView.picUploadSuccess(proUploadImg.getUrl().get(0));
                      }
                    }
                });
    }
}
