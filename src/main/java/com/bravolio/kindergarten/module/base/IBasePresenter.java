package com.bravolio.kindergarten.module.base;

/**
 * Presenter基类接口<br>
 */

public interface IBasePresenter {
    /**
     * 获得数据
     *
     * @param isRefresh 是否是下拉刷新数据
     */
    void getData(boolean isRefresh);

    /**
     * 获得更多数据
     */
    void getMoreData();
}
