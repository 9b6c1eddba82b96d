/*
 * Presenter for the card list. getData fetches the student's cards, narrows the response to its
 * card list and drives the activity's loading, empty and error states; deleteIdCard sends one
 * delete request and reports the outcome by toast and row removal. The size field carries the
 * length of the list from onNext to onCompleted, which then picks between the empty view and
 * hiding the loader. A failed fetch shows a network error whose retry simply calls getData again.
 */
package com.bravolio.kindergarten.module.mainfragment.babyInfo;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.network.RetrofitService;
import com.bravolio.kindergarten.protocol.ProGetIdCardInfo;
import com.bravolio.kindergarten.protocol.parent.ProSuccess;
import com.bravolio.kindergarten.utils.ToastUtils;
import com.bravolio.kindergarten.widget.EmptyLayout;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Func1;

public class BindingIdCardPresenter implements IBindingIdCardPresenter {
    private final BindingIdCardActivity mActivity;
    private String studentId;
    /**
     * Written by onNext and read by onCompleted of the same load: a list of 0 cards leads to
     * showNoData, one of 3 cards to hideLoading.
     */
    private int size;

    public BindingIdCardPresenter(BindingIdCardActivity mActivity, String studentId) {
        this.mActivity = mActivity;
        this.studentId = studentId;
    }

    @Override
    public void getData(boolean isRefresh) {
       // The literal "2" here is also the mytype the activity sends when deleting a card.
       RetrofitService.getBindingIdCardList("2",studentId)
               .doOnSubscribe(new Action0() {
                   @Override
                   public void call() {
                       mActivity.hideLoading();
                   }
               })
               .flatMap(new Func1<ProGetIdCardInfo, Observable<List<ProGetIdCardInfo.CarListBean>>>() {
                   @Override
                   public Observable<List<ProGetIdCardInfo.CarListBean>> call(ProGetIdCardInfo proGetIdCardInfo) {
                       // Only the card list travels down the chain, so the subscriber never sees
                       // the rest of the response.
                       return Observable.just(proGetIdCardInfo.getCarList());
                   }
               })
               .compose(mActivity.bindToLife())
               .subscribe(new Subscriber<List<ProGetIdCardInfo.CarListBean>>() {
                   @Override
                   public void onCompleted() {
                       if (size == 0){
                           mActivity.showNoData();
                       }else {
                           mActivity.hideLoading();
                       }
                   }

                   @Override
                   public void onError(Throwable e) {
                       mActivity.showNetError(new EmptyLayout.OnRetryListener() {
                           @Override
                           public void onRetry() {
                             // Retry reuses getData with isRefresh false, a flag getData does not
                             // read.
                             getData(false);
                           }
                       });
                   }

                   @Override
                   public void onNext(List<ProGetIdCardInfo.CarListBean> carListBeen) {
                      size = carListBeen.size();
                      // An empty list skips loadData, so rows from an earlier load stay in the
                      // adapter while onCompleted shows the no-data view.
                      if (size > 0){
                          mActivity.loadData(carListBeen);
                      }
                   }
               });
    }

    @Override
    public void getMoreData() {

    }

    @Override
    public void deleteIdCard(String myid, String mytype, int cid,final int position) {
        RetrofitService.deleteIdCard(myid,mytype,cid)
                .compose(mActivity.bindToLife())
                .subscribe(new Subscriber<ProSuccess>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(mActivity.getString(R.string.delete_id_fail));
                    }

                    @Override
                    public void onNext(ProSuccess proShowClickGood) {
                       if (proShowClickGood.getCode() == 0){//删除成功
                           ToastUtils.showToast(mActivity.getString(R.string.delete_id_success));
                           mActivity.deleteIdCardSuccess(position);
                       }else if (proShowClickGood.getCode() == 1){
                       ToastUtils.showToast(mActivity.getString(R.string.id_card_already_exist));
                   }else if (proShowClickGood.getCode() == -1){
                       ToastUtils.showToast(mActivity.getString(R.string.delete_id_fail));
                   }
                    }
                });
    }
}
