/*
 * Fetches one student's records through RetrofitService, using the student id fixed at
 * construction. Each request takes the transformer from the view's bindToLife before subscribing.
 * A response reaches the view only when its code is 0. The day response goes whole to
 * loadDynamicRecoder, while only the data list of the month response goes to loadData.
 */
package com.bravolio.kindergarten.module.mainfragment.comeOrGoStatus.dynamic;

import com.bravolio.kindergarten.network.RetrofitService;
import com.bravolio.kindergarten.protocol.parent.ProCurDayKaoqin;
import com.bravolio.kindergarten.protocol.parent.ProCurMonthKaoqin;

import rx.Subscriber;

public class DynamicPresenter implements IDynamicPresenter {

    private final IDynamicView mView;
    private final String mStudentid;

    /**
     * The activity is stored as the view, so it must implement IDynamicView. studentId is sent
     * with every request this presenter makes.
     */
    public DynamicPresenter(DynamicActivity mActivity, String studentId) {
        this.mView = mActivity;
        this.mStudentid = studentId;
    }

    @Override
    public void getData(boolean isRefresh) {
    }

    @Override
    public void getMoreData() {
    }

    @Override
    public void getDynamicRecoder(String date) {
       // The view's bindToLife transformer is applied before subscribing, so the view decides how
       // this request follows its lifecycle.
       RetrofitService.getDynamicRecoder(date,mStudentid).compose(mView.<ProCurDayKaoqin>bindToLife()).subscribe(new Subscriber<ProCurDayKaoqin>() {
           @Override
           public void onCompleted() {

           }

           @Override
           public void onError(Throwable e) {

           }

           @Override
           public void onNext(ProCurDayKaoqin proCurDayKaoqin) {
               // A code other than 0 passes nothing to the view.
               if (proCurDayKaoqin.getCode() == 0){
                   mView.loadDynamicRecoder(proCurDayKaoqin);
               }
           }
       });
    }

    @Override
    public void getDynamic(String current_date) {
        RetrofitService.getDynamicData(current_date,mStudentid).compose(mView.<ProCurMonthKaoqin>bindToLife()).subscribe(new Subscriber<ProCurMonthKaoqin>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ProCurMonthKaoqin proCurMonthKaoqin) {
                // When the code is 0, the list from getData is passed on rather than the whole
                // response.
                if (proCurMonthKaoqin.getCode() == 0){
                    mView.loadData(proCurMonthKaoqin.getData());
                }
            }
        });
    }
}
