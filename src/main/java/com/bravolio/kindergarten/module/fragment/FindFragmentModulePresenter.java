/*
 * Fetches pages of news for one student and pushes them into the view. Both methods call
 * getInformationData, unwrap each response to its news list, and bind the chain to the view's
 * lifecycle through bindToLife. getData resets mPage to 1 and replaces the view's list;
 * getMoreData requests the current mPage and appends. The shared mPage goes up only after a
 * non-empty page, so after a first load with items it is 2 and the next getMoreData asks for page
 * 2.
 */
package com.bravolio.kindergarten.module.fragment;

import com.bravolio.kindergarten.module.base.IBasePresenter;
import com.bravolio.kindergarten.module.base.ILoadDataView;
import com.bravolio.kindergarten.network.RetrofitService;
import com.bravolio.kindergarten.protocol.parent.ProInformation;
import com.bravolio.kindergarten.protocol.parent.ProInformation.NewsEntity;
import com.bravolio.kindergarten.widget.EmptyLayout;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * 资讯引导Presenter
 */

public class FindFragmentModulePresenter implements IBasePresenter {

    private final ILoadDataView<List<NewsEntity>> mView;

    private final String mStudentid;
    /**
     * Number of the next page to request; it starts at 1.
     */
    private int mPage = 1;
    /**
     * Item count of the last page received, written by both subscribers' onNext and read in
     * getData's onCompleted; if no page arrived, it keeps its earlier value.
     */
    private int size;

    public FindFragmentModulePresenter(FindFragment context, String studentid) {
        mView = context;
        mStudentid = studentid;
    }

    @Override
    public void getData(final boolean isRefresh) {
        // Restarts paging so that a refresh replaces rather than appends.
        mPage = 1;
        RetrofitService.getInformationData(mStudentid, 1, mPage)
                    .flatMap(new Func1<ProInformation, Observable<List<NewsEntity>>>() {
                        @Override
                        public Observable<List<NewsEntity>> call(ProInformation proSchoolDynamic) {
                            return Observable.just(proSchoolDynamic.getNews());
                        }
                    })
                    .compose(mView.<List<NewsEntity>>bindToLife())
                    .subscribe(new Subscriber<List<NewsEntity>>() {
                        @Override
                        public void onCompleted() {
                            // The first check picks a view callback from isRefresh; the second
                            // picks one from size, calling finishRefresh when the last page was
                            // empty and hideLoading otherwise.
                            if (isRefresh) {
                                mView.finishRefresh();
                            } else {
                                mView.hideLoading();
                            }
                            if (size == 0){
                                mView.finishRefresh();
                            }else {
                                mView.hideLoading();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed refresh only stops the refresh indicator; a failed first
                            // load shows the network-error view, whose retry calls getData(false).
                            if (isRefresh) {
                                mView.finishRefresh();
                            } else {
                                mView.showNetError(new EmptyLayout.OnRetryListener() {
                                    @Override
                                    public void onRetry() {
                                        getData(false);
                                    }
                                });
                            }
                        }

                        @Override
                        public void onNext(List<NewsEntity> listLoadMore) {

                            size = listLoadMore.size();

                            // An empty page leaves both the view and mPage unchanged.
                            if (size > 0) {
                                mView.loadData(listLoadMore);
                                mPage++;
                            }
                        }
                    });

    }

    @Override
    public void getMoreData() {

        RetrofitService.getInformationData(mStudentid, 1, mPage)
                .flatMap(new Func1<ProInformation, Observable<List<NewsEntity>>>() {
                    @Override
                    public Observable<List<NewsEntity>> call(ProInformation proSchoolDynamic) {
                        return Observable.just(proSchoolDynamic.getNews());
                    }
                })
                .compose(mView.<List<NewsEntity>>bindToLife())
                .subscribe(new Subscriber<List<NewsEntity>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed page request is reported to the view as the end of the data.
                        mView.loadNoData();
                    }

                    @Override
                    public void onNext(List<NewsEntity> listLoadMore) {

                        size = listLoadMore.size();

                        // With 10 items, the view appends them and mPage moves, for example, from
                        // 2 to 3; with 0 items, the view is told there is no more data.
                        if (size > 0) {
                            mView.loadMoreData(listLoadMore);
                            mPage++;
                        }else {
                            mView.loadNoData();
                        }
                    }
                });
    }


}
