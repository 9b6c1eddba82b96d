/*
 * Runs the two network requests behind MyFragment, using the user id and token fixed at
 * construction. getData fetches user info and hands each result to the view's loadUserInfoData.
 * getMoreData sends the logout request and calls logoutSuccess only when the response code is 0.
 * Both requests are composed with the view's bindToLife transformer before subscribing.
 */
package com.bravolio.kindergarten.module.fragment;

import com.bravolio.kindergarten.module.base.IBasePresenter;
import com.bravolio.kindergarten.network.RetrofitService;
import com.bravolio.kindergarten.protocol.parent.ProSuccess;
import com.bravolio.kindergarten.protocol.parent.ProUserInfo;
import com.bravolio.kindergarten.utils.ToastUtils;

import rx.Subscriber;

public class MyFragmentModulePresenter implements IBasePresenter {
    /**
     * The view is held as its interface, so the presenter reaches the fragment only through
     * IMyFragmentView.
     */
    private final IMyFragmentView mView;

    private final String userid;
    private final String token;

    public MyFragmentModulePresenter(MyFragment myFragment, String userid, String token) {
        this.userid = userid;
        this.mView = myFragment;
        this.token = token;
    }
    @Override
    public void getData(boolean isRefresh) {
        // Only userid is sent here; the token is used by the logout request alone.
        RetrofitService.getUserInfo(userid)
                .compose(mView.<ProUserInfo>bindToLife())
                .subscribe(new Subscriber<ProUserInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ProUserInfo proUserInfo) {
                        mView.loadUserInfoData(proUserInfo);
                    }
                });

    }

    @Override
    public void getMoreData() {
        // The same userid and token given at construction are sent, even if the stored user has
        // changed since.
        RetrofitService.logout("2",userid, token)
                .compose(mView.<ProSuccess>bindToLife())
                .subscribe(new Subscriber<ProSuccess>() {
                    @Override
                    public void onCompleted() {

                    }

                    // A failed logout request says so, and the user stays logged in.
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast("退出登陆失败");
                    }

                    @Override
                    public void onNext(ProSuccess proSuccess) {
                        // Only code 0 counts as success. Any other code is a failed logout.
                        if (proSuccess.getCode() == 0) {
                            mView.logoutSuccess();
                        } else {
                            ToastUtils.showToast("退出登陆失败");
                        }
                    }
                });

    }
}
