/*
 * Sends a leave request through RetrofitService and reports the outcome on the activity. Loading
 * is shown when the subscription starts and hidden on completion or error. A reply code of 0
 * toasts success and finishes the activity, 2 toasts that the child already has leave, and any
 * other code or an error toasts failure. The request is composed with the stored activity's
 * bindToLife.
 */
package com.bravolio.kindergarten.module.mainfragment.askLeave;

import com.bravolio.kindergarten.network.RetrofitService;
import com.bravolio.kindergarten.protocol.parent.ProSuccess;
import com.bravolio.kindergarten.utils.ToastUtils;

import rx.Subscriber;
import rx.functions.Action0;

public class AskLeavePresenter implements IAskLeavePresenter {
    /**
     * Used here only for bindToLife; loading, toasts and finish go through the activity passed to
     * askLeave.
     */
    private final AskLeaveActivity mView;

    public AskLeavePresenter(AskLeaveActivity mActivity) {
        mView = mActivity;
    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    @Override
    public void askLeave(AskLeaveActivity askLeaveActivity, String date, String studentid, String reason, String userid, String enddate) {
        RetrofitService
                .askLeave(date, studentid, reason, userid, enddate)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        askLeaveActivity.showLoading();
                    }
                })
                .compose(mView.bindToLife())
                .subscribe(new Subscriber<ProSuccess>() {
                    @Override
                    public void onCompleted() {
                        askLeaveActivity.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        askLeaveActivity.hideLoading();
                        ToastUtils.showToast("请假失败");
                    }

                    @Override
                    public void onNext(ProSuccess proSuccess) {
                        // For a normal reply, hideLoading is left to onCompleted, which follows
                        // onNext.
                        if (proSuccess.getCode() == 0) {
                            ToastUtils.showToast("请假成功");
                            askLeaveActivity.finish();
                        } else if (proSuccess.getCode() == 2) {
                            ToastUtils.showToast("你的宝宝已经请过假 ");
                        } else {
                            ToastUtils.showToast("请假失败");
                        }

                    }
                });
    }
}
