/*
 * Sends a request to add a family account and drives the AddAccountNumActivity that owns it. Only
 * addStudent does work; getData and getMoreData are empty. The request shows the loading view on
 * subscribe and hides it when the request completes or fails. A reply with code 0 posts
 * FAMILY_OPERATE on RxBus and finishes the activity with result 4, which InviteFamilyActivity
 * treats as a signal to reload. Code 1 means the account is already registered, and any other code
 * only hides the loading view.
 */
package com.bravolio.kindergarten.module.growfragment.manageaccount;

import com.bravolio.kindergarten.network.RetrofitService;
import com.bravolio.kindergarten.protocol.parent.ProSuccess;
import com.bravolio.kindergarten.rxbus.RxBus;
import com.bravolio.kindergarten.rxbus.event.CommonEvent;
import com.bravolio.kindergarten.utils.ToastUtils;

import rx.Subscriber;
import rx.functions.Action0;

public class AddAccountModulePresenter implements IAddStudentRelative{
    private final AddAccountNumActivity mActivity;

    public AddAccountModulePresenter(AddAccountNumActivity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    @Override
    public void addStudent(String studentid, String phone, String relative) {
        // The service method takes phone before studentid, while addStudent takes studentid first;
        // swapping them here would send the values in the wrong fields.
        RetrofitService.addAccoutNum(phone, studentid, relative)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mActivity.showLoading();
                    }
                })
                .compose(mActivity.<ProSuccess>bindToLife())
                .subscribe(new Subscriber<ProSuccess>() {
                    @Override
                    public void onCompleted() {
                        mActivity.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After onError RxJava never calls onCompleted, so the loading view must
                        // also be hidden here or it would stay up.
                        ToastUtils.showToast("添加失败");
                        mActivity.hideLoading();
                    }

                    @Override
                    public void onNext(ProSuccess proSuccess) {
                        if (proSuccess.getCode() == 0) {
                            ToastUtils.showToast("添加成功");
                            RxBus.getInstance().post(new CommonEvent(CommonEvent.FAMILY_OPERATE));
                            // Result 4 must match what InviteFamilyActivity checks for its request
                            // code 7; otherwise the list there would not reload.
                            mActivity.setResult(4);
                            mActivity.finish();
                        }else if(proSuccess.getCode() == 1){
                            ToastUtils.showToast("该账号已注册");
                        }
                    }
                });
    }
}
