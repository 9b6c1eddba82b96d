/*
 * Loads a student's weight records page by page for the weight fragment, and deletes single
 * records. getData resets to page one, maps the response to its list, and shows rows, the no-data
 * view or a retryable error. getMoreData fetches page mPage and appends the rows or signals the
 * end. deleteStudentWHeight reloads page one when the server returns code 0. mPage and size are
 * shared across these flows, and every fetch sends type "2" with a year derived from the student's
 * birthday.
 */
package com.bravolio.kindergarten.module.growfragment.wheight.fragment;

import com.bravolio.kindergarten.model.user.DateUtil;
import com.bravolio.kindergarten.module.base.ILoadDataView;
import com.bravolio.kindergarten.network.RetrofitService;
import com.bravolio.kindergarten.protocol.parent.ProSuccess;
import com.bravolio.kindergarten.protocol.parent.ProWHeight;
import com.bravolio.kindergarten.rxbus.RxBus;
import com.bravolio.kindergarten.rxbus.event.CommonEvent;
import com.bravolio.kindergarten.util.bean.StudentInfo;
import com.bravolio.kindergarten.utils.ToastUtils;
import com.bravolio.kindergarten.widget.EmptyLayout;
import com.orhanobut.logger.Logger;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Func1;

/**
 * <p>Description  : WeightFragmentPresenter.</p>
 */

public class WeightFragmentModulePresenter implements IWHeightFragmentPresenter {

    /**
     * Fixed when the module builds the presenter and sent with every fetch.
     */
    private final String mStudentid;
    private final String mSchoolid;

    /**
     * Next page to fetch: reset to 1 by getData and increased after each non-empty page, so
     * loading page one leaves it at 2.
     */
    private int mPage = 1;
    /**
     * Record count of the latest page; onCompleted in getData uses it to pick the no-data view or
     * hide the loading view.
     */
    private int size;
    private final ILoadDataView<List<ProWHeight.AlistEntity>> mView;

    /**
     * The fragment is kept as the view that all callbacks report to.
     */
    public WeightFragmentModulePresenter(WeightFragment context, String mStudentid, String mSchoolid) {
        mView = context;
        this.mStudentid = mStudentid;
        this.mSchoolid = mSchoolid;
    }


    @Override
    public void getData(final boolean isRefresh) {
        // Restarting at page one matches loadData replacing all rows.
        mPage = 1;
        // Same endpoint and arguments as the height presenter except for the fourth argument, "2".
        RetrofitService.getWHeightData(mStudentid, mSchoolid, mPage, "2",DateUtil.getDateY(StudentInfo.get().getBirthday()))
                .compose(mView.<ProWHeight>bindToLife())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // The loading view shows while the request runs; the subscriber's
                        // onCompleted then picks showNoData or hideLoading.
                        if (!isRefresh) {
                            mView.showLoading();
                        }

                    }
                })
                .flatMap(new Func1<ProWHeight, Observable<List<ProWHeight.AlistEntity>>>() {
                    @Override
                    public Observable<List<ProWHeight.AlistEntity>> call(ProWHeight bean) {
                        // One response gives one emission of its list, so onNext runs once before
                        // onCompleted.
                        return Observable.just(bean.getAlist());
                    }
                })
                .subscribe(new Subscriber<List<ProWHeight.AlistEntity>>() {
                    @Override
                    public void onCompleted() {
                        // An empty page leaves size at 0, which shows the no-data view; otherwise
                        // the loading view is hidden.
                        if (size == 0) {
                            mView.showNoData();
                        } else {
                            mView.hideLoading();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e.toString());
                        mView.showNetError(new EmptyLayout.OnRetryListener() {
                            @Override
                            public void onRetry() {
                                // Retrying with false shows the loading view again while the new
                                // attempt runs.
                                getData(false);
                            }
                        });
                    }

                    @Override
                    public void onNext(List<ProWHeight.AlistEntity> infosEntities) {
                        size = infosEntities.size();
                        if (size>0) {
                            // Posted only for a non-empty first page, before the view is filled.
                            // The height presenter posts BABY_HEIGHT instead.
                            RxBus.getInstance().post(new CommonEvent(CommonEvent.BABY_WEIGHT));
                            mView.loadData(infosEntities);
                            // After page one this is 2, ready for the next getMoreData.
                            mPage++;
                        }

                    }
                });
    }

    @Override
    public void getMoreData() {
        // Keeps mPage as it is and shows no loading view; compose follows flatMap, so bindToLife
        // is typed on the list.
        RetrofitService.getWHeightData(mStudentid, mSchoolid, mPage, "2",DateUtil.getDateY(StudentInfo.get().getBirthday()))
                .flatMap(new Func1<ProWHeight, Observable<List<ProWHeight.AlistEntity>>>() {
                    @Override
                    public Observable<List<ProWHeight.AlistEntity>> call(ProWHeight bean) {

                        return Observable.just(bean.getAlist());
                    }
                })
                .compose(mView.<List<ProWHeight.AlistEntity>>bindToLife())
                .subscribe(new Subscriber<List<ProWHeight.AlistEntity>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load-more puts the adapter into its no-more state, the same as
                        // an empty page.
                        mView.loadNoData();
                    }

                    @Override
                    public void onNext(List<ProWHeight.AlistEntity> infosEntities) {
                        size = infosEntities.size();
                        // An empty page leaves mPage unchanged and tells the adapter there is no
                        // more data.
                        if (size>0) {
                            mView.loadMoreData(infosEntities);
                            mPage++;
                        } else {
                            mView.loadNoData();
                        }

                    }
                });

    }

    @Override
    public void deleteStudentWHeight(int id, String studentid) {

        // The fragment has already removed the row before this request starts.
        RetrofitService.deleteStudentWHeight(id, studentid)
                .compose(mView.<ProSuccess>bindToLife())
                .subscribe(new Subscriber<ProSuccess>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ProSuccess proSuccess) {
                        // Only code 0 shows the toast and reloads; any other code does nothing
                        // here.
                        if (proSuccess.getCode() == 0) {
                            ToastUtils.showToast("删除成功");
                            // Passes true, so page one reloads without the loading view and mPage
                            // returns to 1.
                            getData(true);
                        }
                    }
                });
    }
}
