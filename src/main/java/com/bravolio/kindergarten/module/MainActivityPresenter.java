/*
 * Presenter for the main screen. getData asks the server for a version update and passes the
 * result to the view only when its code is 0. The RxBus methods register event handlers under this
 * presenter and remove them together.
 */
package com.bravolio.kindergarten.module;

import com.bravolio.kindergarten.module.base.IRxBusPresenter;
import com.bravolio.kindergarten.network.RetrofitService;
import com.bravolio.kindergarten.protocol.parent.ProVersionUpdate;
import com.bravolio.kindergarten.rxbus.RxBus;
import com.orhanobut.logger.Logger;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;

/**
 * 首页Presenter：检查新版本，管理RxBus订阅
 */
public class MainActivityPresenter implements IRxBusPresenter {
    /**
     * Holds the MainActivity passed to the constructor, typed as IMainActivityView.
     */
    private final IMainActivityView mView;

    public MainActivityPresenter(MainActivity mActivity) {
        mView = mActivity;
    }

    @Override
    public void getData(boolean isRefresh) {
        // 家长端 apptype = "2"
        RetrofitService.checkUpdate("2")
                .compose(mView.<ProVersionUpdate>bindToLife())
                .subscribe(new Subscriber<ProVersionUpdate>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged; the view gets no callback.
                        Logger.e(e.toString());
                    }

                    @Override
                    public void onNext(ProVersionUpdate proVersionUpdate) {
                        // Responses with a non-zero code are dropped without notice.
                        if (proVersionUpdate.getCode() == 0) {
                            mView.checkUpdateContent(proVersionUpdate);
                        }
                    }
                });
    }

    @Override
    public void getMoreData() {

    }

    @Override
    public <T> void registerRxBus(Class<T> eventType, Action1<T> action) {
        Subscription subscription = RxBus.getInstance()
                .doSubscribe(eventType,
                        action,
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                Logger.e(throwable.toString());
                            }
                        });
        // Stored with this presenter as the key, which is the same key unregisterRxBus later
        // passes to unSubscribe.
        RxBus.getInstance().addSubscription(this, subscription);
    }

    @Override
    public void unregisterRxBus() {
        RxBus.getInstance().unSubscribe(this);
    }
}
