/*
 * Presenter for the baby list screen, holding the view and the user id given at construction. Each
 * method starts a RetrofitService request, composes it with the view's bindToLife, and reports
 * results through IBabyListView. getData delivers the student list or an empty state,
 * getStudentInfo passes on the student detail, and deleteStudent passes on the delete response.
 * Only getData shows loading and network-error states; errors in the other two requests end
 * without any view call.
 */
package com.bravolio.kindergarten.module;

import com.bravolio.kindergarten.network.RetrofitService;
import com.bravolio.kindergarten.protocol.parent.ProBabyList;
import com.bravolio.kindergarten.protocol.parent.ProStudentDetail;
import com.bravolio.kindergarten.protocol.parent.ProSuccess;
import com.bravolio.kindergarten.widget.EmptyLayout;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Func1;

/**
 * 宝宝页面Presenter
 */

public class BabyListPresenter implements IBabyListPresenter {
    /**
     * The activity is stored through its view interface, so the presenter calls only IBabyListView
     * methods.
     */
    private final IBabyListView mView;
    private final String mUserid;

    public BabyListPresenter(BabyListActivity mActivity, String userId) {
        mView = mActivity;
        mUserid = userId;
    }

    @Override
    public void getData(final boolean isRefresh) {
        RetrofitService.getBabyList(mUserid)
                .compose(mView.<ProBabyList>bindToLife())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mView.showLoading();
                    }
                })
                .flatMap(new Func1<ProBabyList, Observable<List<ProBabyList.StudentsEntity>>>() {
                    @Override
                    public Observable<List<ProBabyList.StudentsEntity>> call(ProBabyList proBabyList) {
                        return Observable.just(proBabyList.getStudents());
                    }
                })
                .subscribe(new Subscriber<List<ProBabyList.StudentsEntity>>() {
                    @Override
                    public void onCompleted() {
                        // Only a refresh request ends the refresh indicator, while hideLoading
                        // runs on every normal completion.
                        if (isRefresh) {
                            mView.finishRefresh();
                        }
                        mView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the view shows a network error whose retry runs getData again
                        // as a non-refresh load.
                        mView.showNetError(new EmptyLayout.OnRetryListener() {
                            @Override
                            public void onRetry() {
                                getData(false);
                            }
                        });
                    }

                    @Override
                    public void onNext(List<ProBabyList.StudentsEntity> studentsEntities) {
                        // A non-empty list goes to loadData and an empty one to loadNoData.
                        if (studentsEntities.size() > 0) {
                            mView.loadData(studentsEntities);
                        } else if (studentsEntities.size() == 0) {
                            mView.loadNoData();
                        }
                    }
                });
    }

    @Override
    public void getMoreData() {

    }

    @Override
    public void getStudentInfo(String studentId) {
        RetrofitService.getStudentInfo(studentId)
                .compose(mView.<ProStudentDetail>bindToLife())
                .subscribe(new Subscriber<ProStudentDetail>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ProStudentDetail studentDetail) {
                        // Only code 0 reaches the view; other codes end with no view call.
                        if (studentDetail.getCode() == 0) {
                            mView.loadStudentInfo(studentDetail.getStudent());
                        }
                    }
                });
    }

    @Override
    public void deleteStudent(int studentid) {
        RetrofitService.deleteStudent(studentid)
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
                        // Every delete response is forwarded unchanged, and the activity decides
                        // from its code what to show.
                        mView.callBackIsSuccess(proSuccess);
                    }
                });
    }
}
