/*
 * Sends the login request through RetrofitService under the view's lifecycle transformer and maps
 * the reply to the view. A code of 0 calls loginSuccess, any other code calls loginFail, and an
 * error in the stream only shows a failure toast. getData and getMoreData do nothing here.
 */
package com.bravolio.kindergarten.module.login;

import com.bravolio.kindergarten.network.RetrofitService;
import com.bravolio.kindergarten.protocol.parent.ProLogin;
import com.bravolio.kindergarten.utils.ToastUtils;

import rx.Subscriber;

public class LoginPresenter implements ILoginPresenter {
    private final ILoginView mView;

    public LoginPresenter(LoginActivity mActivity) {
        mView = mActivity;

    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    @Override
    public void login(String phone, String password) {
        RetrofitService.login(phone, password)
                .compose(mView.bindToLife())
                .subscribe(new Subscriber<ProLogin>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error shows only a toast; loginFail is not called, so the view
                        // receives no callback.
                        ToastUtils.showToast("登陆失败");
                    }

                    @Override
                    public void onNext(ProLogin protocolEntity) {
                        if (protocolEntity.getCode() == 0) {

                            mView.loginSuccess(protocolEntity);
                        } else {

                            mView.loginFail();
                        }

                    }
                });
    }
}
