/*
 * Loads and deletes the family accounts for one student, driving InviteFamilyActivity's views.
 * getData fetches the list using the phone, student id and user id fixed at construction. A first
 * load shows the loading view and a failure shows a network-error view with retry. A refresh
 * instead ends the refresh indicator and toasts on failure. deleteStudent sends one delete by id
 * and, on any failure, reloads the list so the row the activity already removed comes back.
 */
package com.bravolio.kindergarten.module.growfragment.manageaccount;

import com.bravolio.kindergarten.network.RetrofitService;
import com.bravolio.kindergarten.protocol.parent.ProAccountInfo;
import com.bravolio.kindergarten.protocol.parent.ProSuccess;
import com.bravolio.kindergarten.rxbus.RxBus;
import com.bravolio.kindergarten.rxbus.event.CommonEvent;
import com.bravolio.kindergarten.utils.ToastUtils;
import com.bravolio.kindergarten.widget.EmptyLayout;
import com.orhanobut.logger.Logger;

import rx.Subscriber;
import rx.functions.Action0;

public class InviteFamilyPresenter implements IInviteFamilyPresenter {

    private final InviteFamilyActivity mView;
    private final String userid;
    private final String studentid;
    private final String phone;

    /**
     * Parameters run student id then user id; a caller passing them in field order would swap the
     * two.
     */
    public InviteFamilyPresenter(InviteFamilyActivity mActivity, String studentid,String userid, String phone) {
        this.mView = mActivity;
        this.studentid = studentid;
        this.userid = userid;
        this.phone = phone;
    }

    @Override
    public void getData(final boolean isRefresh) {
        // The service call takes phone, then student id, then user id.
        RetrofitService.getManageAccoutList(phone, studentid, userid)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // A refresh has its own indicator, so the loading view is shown only for a
                        // first load or retry.
                        if (!isRefresh)
                            mView.showLoading();
                    }
                })
                .compose(mView.<ProAccountInfo>bindToLife())
                .subscribe(new Subscriber<ProAccountInfo>() {
                    @Override
                    public void onCompleted() {
                        // onCompleted does not follow onError, so each path ends its own
                        // indicator: here on success and in onError on failure.
                        if (isRefresh)
                            mView.finishRefresh();
                        else
                            mView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e.toString() + " " + isRefresh);
                        if (isRefresh) {
                            mView.finishRefresh();
                            ToastUtils.showToast("刷新失败提示什么根据实际情况");
                        } else {
                            mView.showNetError(new EmptyLayout.OnRetryListener() {
                                @Override
                                public void onRetry() {
                                    // Retry always goes down the non-refresh path, so it shows the
                                    // loading view again.
                                    getData(false);
                                }
                            });
                        }
                    }

                    @Override
                    public void onNext(ProAccountInfo proAccountInfo) {
                        // A non-zero code raises no error and calls no load method, so the view
                        // keeps its old rows once onCompleted hides the loading view.
                        if (proAccountInfo.getCode() == 0) {
                            mView.loadData(proAccountInfo.getRelist());
                        }
                    }
                });
    }

    @Override
    public void getMoreData() {

    }

    @Override
    public void deleteStudent(int reid) {
        // No loading view or lifecycle binding here, and the row is already gone from the adapter.
        // A failed delete, by a network error or a server reply, says so and reloads the list.
        RetrofitService.deleteStudentRelative(reid)
                .subscribe(new Subscriber<ProSuccess>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast("删除失败");
                        // The reload passes false, so a failure here shows the network-error view
                        // with retry rather than a toast.
                        getData(false);
                    }

                    @Override
                    public void onNext(ProSuccess proSuccess) {
                        if (proSuccess.getCode() == 0) {
                            // DELETE_FAMILY_OPERATE is posted after a successful delete, as
                            // AddAccountModulePresenter posts FAMILY_OPERATE after an add.
                            RxBus.getInstance().post(new CommonEvent(CommonEvent.DELETE_FAMILY_OPERATE));
                            ToastUtils.showToast("删除成功");
                        }else {
                            ToastUtils.showToast("删除失败");
                            getData(false);
                        }
                    }
                });
    }
}
