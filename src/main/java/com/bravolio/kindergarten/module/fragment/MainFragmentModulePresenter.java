/*
 * Presenter for the home fragment. getData fires three independent requests: the student's
 * time-slot record for today, the student's details, and the school's newest notice. Each request
 * passes through the view's bindToLife transformer, and a payload reaches the view only when its
 * code is 0. The student and school IDs are fixed at construction.
 */
package com.bravolio.kindergarten.module.fragment;

import com.bravolio.kindergarten.network.RetrofitService;
import com.bravolio.kindergarten.protocol.ProNewMessageNotice;
import com.bravolio.kindergarten.protocol.parent.ProCurDayKaoqin;
import com.bravolio.kindergarten.protocol.parent.ProStudentDetail;

import java.util.Calendar;

import rx.Subscriber;

public class MainFragmentModulePresenter implements IMainFragmentPresenter {

    private final IMainFragmentView mView;
    private final String mStudentid;
    private final String schoolId;
    /**
     * These fields are set once, when the presenter is built, so date stays the construction day
     * for the presenter's whole life. Calendar.MONTH is zero-based, hence the +1, and neither
     * month nor day is zero-padded.
     */
    Calendar calendar = Calendar.getInstance();
    int years = calendar.get(Calendar.YEAR);
    int month = calendar.get(Calendar.MONTH) + 1;
    int day = calendar.get(Calendar.DAY_OF_MONTH);
    String date = years + "-" + month + "-" + day;

    public MainFragmentModulePresenter(MainFragment context,
                                       String mStudentid, String schoolId) {
        this.mView = context;
        this.mStudentid = mStudentid;
        this.schoolId = schoolId;
    }

    @Override
    public void getData(boolean isRefresh) {
        //获取当前打卡今日所有信息
        RetrofitService.getDynamicRecoder(date, mStudentid)
                .compose(mView.<ProCurDayKaoqin>bindToLife())
                .subscribe(new Subscriber<ProCurDayKaoqin>() {
                    // Only the record request ends the refresh, on completion or error; the other
                    // two never call finishRefresh.
                    @Override
                    public void onCompleted() {
                        mView.finishRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.finishRefresh();
                    }

                    @Override
                    public void onNext(ProCurDayKaoqin proCurDayKaoqin) {
                        if (proCurDayKaoqin.getCode() == 0) {
                            mView.loadDynamicRecoder(proCurDayKaoqin);
                        }
                    }
                });
        //获取宝贝信息
        RetrofitService.getStudentInfo(mStudentid)
                .compose(mView.<ProStudentDetail>bindToLife())
                .subscribe(new Subscriber<ProStudentDetail>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Errors from the details and notice requests are dropped, leaving the current
                    // views as they are.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ProStudentDetail proStudentDetail) {
                        if (proStudentDetail.getCode() == 0) {
                            mView.loadStudentInfo(proStudentDetail.getStudent());
                        }
                    }
                });
        //获取最新消息
        RetrofitService.getNewMessageNotice(schoolId)
                .compose(mView.<ProNewMessageNotice>bindToLife())
                .subscribe(new Subscriber<ProNewMessageNotice>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ProNewMessageNotice proNewMessageNotice) {
                        if (proNewMessageNotice.getCode() == 0) {
                            // Only the title of the first notice in the returned list is shown.
                            mView.loadNewMessageNotice(proNewMessageNotice.getNotice().get(0).getTitle());
                        }
                    }
                });

    }

    @Override
    public void getMoreData() {
    }

}
