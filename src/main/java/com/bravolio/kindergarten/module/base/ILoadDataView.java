package com.bravolio.kindergarten.module.base;

/**
 * 默认加载数据 View<br>
 */

public interface ILoadDataView<T> extends IBaseView {
    /**
     * 显示页面视图
     *
     * @param data 显示的数据
     */
    void loadData(T data);

    /**
     * 加载更多数据的回调
     *
     * @param data 加载的更多数据
     */
    void loadMoreData(T data);

    /**
     * 没有更多数据的回调
     */
    void loadNoData();
}
