/*
 * Sends one height or weight entry to the server for SetHWeightActivity and calls back the view
 * when the entry is accepted. The request passes through the view's bindToLife transformer before
 * it is subscribed.
 */
package com.bravolio.kindergarten.module.growfragment.wheight;

import com.bravolio.kindergarten.network.RetrofitService;
import com.bravolio.kindergarten.protocol.parent.ProSuccess;
import com.bravolio.kindergarten.utils.ToastUtils;

import rx.Subscriber;

public class SetHWeightPresenter implements ISetHWeightPresenter {

    /**
     * The activity passed to the constructor, used both for bindToLife and for the addSuccess
     * callback.
     */
    private final ISetHweightView mView;
    public SetHWeightPresenter(SetHWeightActivity activity) {
        this.mView=activity;
    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    @Override
    public void addHeight(String schoolId, String studentId, String type, String test, String foundTime) {
        // Arguments are passed through in order. Only code 0 calls addSuccess, so other codes and
        // errors leave the screen open; a failed request says so.
        RetrofitService.addHeight(schoolId,studentId,type,test,foundTime)
                .compose(mView.<ProSuccess>bindToLife())
                .subscribe(new Subscriber<ProSuccess>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast("添加失败");
                    }

                    @Override
                    public void onNext(ProSuccess proSuccess) {
                        if(proSuccess.getCode()==0){
                            mView.addSuccess();
                        }
                    }
                });
    }
}
