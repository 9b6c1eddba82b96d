/*
 * Loads pages of notices through RetrofitService and reports them to an INoticeView, choosing the
 * request by type: "4" queries by school id and also fetches school mien entries, "5" queries by
 * class id, and any other type makes no request. getData restarts at page 1 with loading and error
 * display, while getMoreData asks for the page held in mPage and ignores errors. Both unwrap the
 * response into a single list emission and pass it through the view's bindToLife transformer.
 * mPage is shared by both paths and advances only when a page comes back non-empty.
 */
package com.bravolio.kindergarten.module.mainfragment.notice;

import com.bravolio.kindergarten.module.base.IBasePresenter;
import com.bravolio.kindergarten.network.RetrofitService;
import com.bravolio.kindergarten.protocol.parent.ProSchoolMiens;
import com.bravolio.kindergarten.protocol.parent.ProSchoolNewsList;
import com.bravolio.kindergarten.widget.EmptyLayout;
import com.orhanobut.logger.Logger;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Func1;

public class SchoolNoticePresenter implements IBasePresenter {

    /**
     * Held as the interface even though the constructor takes the activity, so only INoticeView
     * calls are made on it.
     */
    private final INoticeView mView;

    private final String mSchoolid;
    private final String mClassid;
    /**
     * Fixed at construction; it decides every branch below.
     */
    private final String mType;

    /**
     * Next page to request. Example: a refresh fetches page 1; if that page is non-empty, mPage
     * becomes 2, getMoreData fetches page 2, and a non-empty result makes it 3. An empty page
     * leaves mPage unchanged.
     */
    private int mPage = 1;

    public SchoolNoticePresenter(SchoolNoticeActivity mActivity, String mSchoolid, String mClassid
            , String mType) {
        mView = mActivity;
        this.mClassid = mClassid;
        this.mSchoolid = mSchoolid;
        this.mType = mType;
    }

    @Override
    public void getData(final boolean isRefresh) {
        if ("4".equals(mType)) {
            // A separate request whose result only fills the header; it neither waits for nor
            // affects the notice list.
            getSchoolMien();
            // Reset so a refresh always starts from the first page, even after several load-more
            // calls.
            mPage = 1;
            RetrofitService.getSchoolNews(mType,mPage,mSchoolid)
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            mView.showLoading();
                        }
                    })
                    .flatMap(new Func1<ProSchoolNewsList, Observable<List<ProSchoolNewsList.NoticesBean>>>() {
                        @Override
                        public Observable<List<ProSchoolNewsList.NoticesBean>> call(ProSchoolNewsList proSchoolNewsList) {
                            return Observable.just(proSchoolNewsList.getNotices());
                        }
                    })
                    .compose(mView.bindToLife())
                    .subscribe(new Subscriber<List<ProSchoolNewsList.NoticesBean>>() {
                        @Override
                        public void onCompleted() {
                            // finishRefresh runs only for refresh calls, while hideLoading runs on
                            // every completion.
                            if (isRefresh){
                                mView.finishRefresh();
                            }
                            mView.hideLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger.e(e.toString());
                            // On failure the view shows its network error state; a retry calls
                            // getData(false), which reloads page 1 without finishing a refresh.
                            mView.showNetError(new EmptyLayout.OnRetryListener() {
                                @Override
                                public void onRetry() {
                                    getData(false);
                                }
                            });
                        }

                        @Override
                        public void onNext(List<ProSchoolNewsList.NoticesBean> noticesBeen) {
                            // A non-empty page replaces the list and moves mPage forward; an empty
                            // one tells the view there is no data.
                            if (noticesBeen.size() > 0) {
                                mView.loadData(noticesBeen);
                                mPage++;
                            } else if (noticesBeen.size() == 0) {
                                mView.loadNoData();
                            }
                        }
                    });
        } else if ("5".equals(mType)) {
            // Same flow as type "4", but keyed by class id and without the mien request.
            mPage = 1;
            RetrofitService.getSchoolNews(mType,mPage,mClassid)
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            mView.showLoading();
                        }
                    })
                    .flatMap(new Func1<ProSchoolNewsList, Observable<List<ProSchoolNewsList.NoticesBean>>>() {
                        @Override
                        public Observable<List<ProSchoolNewsList.NoticesBean>> call(ProSchoolNewsList proSchoolNewsList) {
                            return Observable.just(proSchoolNewsList.getNotices());
                        }
                    })
                    .compose(mView.bindToLife())
                    .subscribe(new Subscriber<List<ProSchoolNewsList.NoticesBean>>() {
                        @Override
                        public void onCompleted() {
                            if (isRefresh){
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
                                    getData(false);
                                }
                            });
                        }

                        @Override
                        public void onNext(List<ProSchoolNewsList.NoticesBean> noticesBeen) {
                            if (noticesBeen.size() > 0) {
                                mView.loadData(noticesBeen);
                                mPage++;
                            } else if (noticesBeen.size() == 0) {
                                mView.loadNoData();
                            }
                        }
                    });
        }
    }

    /**
     * Observable.from emits each entry of sitelist on its own, so the view gets one
     * loadSchoolMienData call per entry and keeps the last. Completion and errors are ignored, so
     * after a failure sitelistEntity stays null and the header click shows its toast.
     */
    private void getSchoolMien(){
        RetrofitService.getShowSchoolMien(mSchoolid)
                .flatMap(new Func1<ProSchoolMiens, Observable<ProSchoolMiens.SitelistEntity>>() {
                    @Override
                    public Observable<ProSchoolMiens.SitelistEntity> call(ProSchoolMiens proSchoolMiens) {
                        return Observable.from(proSchoolMiens.sitelist);
                    }
                })
                .compose(mView.bindToLife())
                .subscribe(new Subscriber<ProSchoolMiens.SitelistEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ProSchoolMiens.SitelistEntity sitelistEntity) {
                        mView.loadSchoolMienData(sitelistEntity);
                    }
                });
    }

    /**
     * Requests the page held in mPage without showing loading or errors; a failed request changes
     * nothing, and mPage keeps its value.
     */
    @Override
    public void getMoreData() {
        if ("4".equals(mType)) {
            RetrofitService.getSchoolNews(mType, mPage, mSchoolid)
                    .flatMap(new Func1<ProSchoolNewsList, Observable<List<ProSchoolNewsList.NoticesBean>>>() {
                        @Override
                        public Observable<List<ProSchoolNewsList.NoticesBean>> call(ProSchoolNewsList proSchoolNewsList) {
                            return Observable.just(proSchoolNewsList.getNotices());
                        }
                    })
                    .compose(mView.bindToLife())
                    .subscribe(new Subscriber<List<ProSchoolNewsList.NoticesBean>>() {
                        @Override
                        public void onCompleted() {
                            // hideLoading runs on completion even though this path never shows
                            // loading.
                            mView.hideLoading();
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(List<ProSchoolNewsList.NoticesBean> noticesBeen) {
                            // Non-empty pages are appended through loadMoreData and advance mPage;
                            // an empty page ends paging through loadNoData.
                            if (noticesBeen.size() > 0) {
                                mView.loadMoreData(noticesBeen);
                                mPage++;
                            } else if (noticesBeen.size() == 0) {
                                mView.loadNoData();
                            }
                        }
                    });
        } else if ("5".equals(mType)) {
            // Class-id variant of the same load-more request.
            RetrofitService.getSchoolNews(mType, mPage, mClassid)
                    .flatMap(new Func1<ProSchoolNewsList, Observable<List<ProSchoolNewsList.NoticesBean>>>() {
                        @Override
                        public Observable<List<ProSchoolNewsList.NoticesBean>> call(ProSchoolNewsList proSchoolNewsList) {
                            return Observable.just(proSchoolNewsList.getNotices());
                        }
                    })
                    .compose(mView.bindToLife())
                    .subscribe(new Subscriber<List<ProSchoolNewsList.NoticesBean>>() {
                        @Override
                        public void onCompleted() {
                            mView.hideLoading();
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(List<ProSchoolNewsList.NoticesBean> noticesBeen) {
                            if (noticesBeen.size() > 0) {
                                mView.loadMoreData(noticesBeen);
                                mPage++;
                            } else if (noticesBeen.size() == 0) {
                                mView.loadNoData();
                            }
                        }
                    });

        }

    }
}
