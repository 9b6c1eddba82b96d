/*
 * Loads today's learning items for one class page by page and pushes them to the view. getData
 * resets to page 1, shows a loading state and reports network errors with a retry; getMoreData
 * requests the current mPage without a loading indicator. Both unwrap the response to its data
 * list and bind the subscription to the view's lifecycle. Both advance mPage only after a
 * non-empty page; an empty page leaves it unchanged and calls loadNoData. mPage is shared by the
 * two methods, so calling getMoreData before any getData requests page 1.
 */
package com.bravolio.kindergarten.module.mainfragment.todayStudy;

import com.bravolio.kindergarten.module.base.IBasePresenter;
import com.bravolio.kindergarten.module.base.ILoadDataView;
import com.bravolio.kindergarten.network.RetrofitService;
import com.bravolio.kindergarten.protocol.parent.ProFindLearnToday;
import com.bravolio.kindergarten.widget.EmptyLayout;
import com.orhanobut.logger.Logger;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Func1;

public class TodayLearnPresenter implements IBasePresenter {
    private final ILoadDataView mView;

    private final String mClassid;

    /**
     * Next page to request: starts at 1, is reset by getData and goes up by one after each
     * non-empty page.
     */
    private int mPage = 1;



    public TodayLearnPresenter(TodayLearnActivity mActivity, String classid) {

        this.mClassid = classid;
        mView = mActivity;
    }

    @Override
    public void getData(final boolean isRefresh) {
        // Example: after pages 1 and 2 have loaded mPage is 3; a refresh sets it back to 1, and a
        // non-empty result makes it 2.
        mPage = 1;
        RetrofitService.getTodayLearn(mPage, mClassid)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mView.showLoading();
                    }
                })
                .flatMap(new Func1<ProFindLearnToday, Observable<List<ProFindLearnToday.DataEntity>>>() {
                    @Override
                    public Observable<List<ProFindLearnToday.DataEntity>> call(ProFindLearnToday proFindLearnToday) {
                        // Emits only the entry list, so subscribers receive the list rather than
                        // the response wrapper.
                        return Observable.just(proFindLearnToday.getData());
                    }
                })
                .compose(mView.<List<ProFindLearnToday.DataEntity>>bindToLife())
                .subscribe(new Subscriber<List<ProFindLearnToday.DataEntity>>() {
                    @Override
                    public void onCompleted() {
                        // Only a pull-to-refresh has a refresh indicator to stop; a first load or
                        // a retry passes false.
                        if (isRefresh) {
                            mView.finishRefresh();
                        }
                        mView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e.toString());
                        mView.showNetError(new EmptyLayout.OnRetryListener() {
                            @Override
                            public void onRetry() {
                                // A retry reloads page 1 as a non-refresh load, which shows the
                                // loading view again.
                                getData(false);
                            }
                        });
                    }

                    @Override
                    public void onNext(List<ProFindLearnToday.DataEntity> dataEntities) {
                        // A non-empty page is shown and the counter advanced; an empty page is
                        // reported as no data and leaves mPage alone.
                        if (dataEntities.size() > 0) {
                            mView.loadData(dataEntities);
                            mPage++;
                        } else if (dataEntities.size() == 0) {
                            mView.loadNoData();
                        }
                    }
                });
    }

    @Override
    public void getMoreData() {
        // Uses the mPage left by the last successful page; for example it is 2 when only page 1
        // has loaded.
        RetrofitService.getTodayLearn(mPage, mClassid)
                .flatMap(new Func1<ProFindLearnToday, Observable<List<ProFindLearnToday.DataEntity>>>() {
                    @Override
                    public Observable<List<ProFindLearnToday.DataEntity>> call(ProFindLearnToday proFindLearnToday) {
                        return Observable.just(proFindLearnToday.getData());
                    }
                })
                .compose(mView.<List<ProFindLearnToday.DataEntity>>bindToLife())
                .subscribe(new Subscriber<List<ProFindLearnToday.DataEntity>>() {
                    @Override
                    public void onCompleted() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<ProFindLearnToday.DataEntity> dataEntities) {
                        // Same rule as the first load: mPage moves only on a non-empty page, and
                        // an empty page turns the adapter's load-more off through loadNoData.
                        if (dataEntities.size() > 0) {
                            mView.loadMoreData(dataEntities);
                            mPage++;
                        } else if (dataEntities.size() == 0) {
                            mView.loadNoData();
                        }
                    }
                });
    }
}
