package com.bravolio.kindergarten.module.base;

import com.bravolio.kindergarten.widget.EmptyLayout;
import com.trello.rxlifecycle.LifecycleTransformer;

/**
 * View基类接口<br>
 */

public interface IBaseView {
    /**
     * 显示进度条
     */
    void showLoading();

    /**
     * 隐藏进度条
     */
    void hideLoading();

    /**
     * 显示无网络视图
     */
    void showNetError(EmptyLayout.OnRetryListener onRetryListener);

    /**
     * 显示无数据视图
     */
    void showNoData();

    /**
     * 完成刷新
     */
    void finishRefresh();

    /**
     * 绑定生命周期，防止MVP内存泄漏
     *
     * @param <T> 泛型
     * @return LifecycleTransformer
     */
    <T> LifecycleTransformer<T> bindToLife();
}
