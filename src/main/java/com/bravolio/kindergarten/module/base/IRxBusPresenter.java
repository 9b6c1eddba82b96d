package com.bravolio.kindergarten.module.base;

import rx.functions.Action1;

/**
 * RxBus接口<br>
 */

public interface IRxBusPresenter extends IBasePresenter {
    /**
     * 注册RxBus事件
     *
     * @param eventType Class
     * @param onNext    动作
     * @param <T>       泛型
     */
    <T> void registerRxBus(Class<T> eventType, Action1<T> onNext);

    /**
     * 反注册RxBus事件
     */
    void unregisterRxBus();
}
