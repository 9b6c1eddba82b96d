/*
 * Presenter for EditBabyNameActivity that sends an add or change request for a card and, on
 * success, closes that activity with the SETTING_ID_CARD_NUM_SAVE_SUCCESS result that
 * BindingIdCardActivity checks before reloading its list. Both methods share one response rule:
 * code 0 is success, 1 means the card already exists, and any other code is reported as failure.
 * On any non-zero code the activity stays open and only a toast is shown.
 */
package com.bravolio.kindergarten.module.mainfragment.babyInfo;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.fragments.index.EditBabyNameActivity;
import com.bravolio.kindergarten.model.kindergarten.instanceMessage.Constant;
import com.bravolio.kindergarten.network.RetrofitService;
import com.bravolio.kindergarten.protocol.parent.ProSuccess;
import com.bravolio.kindergarten.utils.ToastUtils;

import rx.Subscriber;

public class EditBabyNamePresenter implements IEditBabyNamePresenter {
    /**
     * Held as the concrete activity, not an interface, so it can call setResult and finish as well
     * as getString.
     */
    private final EditBabyNameActivity mView;

    public EditBabyNamePresenter(EditBabyNameActivity mActivity) {
        mView = mActivity;
    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    @Override
    public void addIdCardNum(String type, String myid, String mycar, String mytype, String schoolid) {
        RetrofitService.addIdCardNum(type,myid,mycar,mytype,schoolid)
                .compose(mView.<ProSuccess>bindToLife())
                .subscribe(new Subscriber<ProSuccess>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ProSuccess proShowClickGood) {
                      if (proShowClickGood.getCode() == 0){//添加成功
                          ToastUtils.showToast(mView.getString(R.string.add_success));
                          // setResult comes before finish so the result code reaches the caller's
                          // onActivityResult.
                          mView.setResult(Constant.SETTING_ID_CARD_NUM_SAVE_SUCCESS);
                          mView.finish();
                      }else if (proShowClickGood.getCode() == 1){
                          ToastUtils.showToast(mView.getString(R.string.id_card_already_exist));
                      }else{
                          ToastUtils.showToast(mView.getString(R.string.add_fail));
                      }
                    }
                });
    }

    @Override
    public void changeIdCardNum(String type, String mycar, String cid) {
        RetrofitService.changeIdCardNum(type,mycar,cid)
                .compose(mView.<ProSuccess>bindToLife())
                .subscribe(new Subscriber<ProSuccess>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ProSuccess proShowClickGood) {
                        if (proShowClickGood.getCode() == 0){//修改成功
                            ToastUtils.showToast(mView.getString(R.string.change_id_success));
                            mView.setResult(Constant.SETTING_ID_CARD_NUM_SAVE_SUCCESS);
                            mView.finish();
                        }else if (proShowClickGood.getCode() == 1){
                            ToastUtils.showToast(mView.getString(R.string.id_card_already_exist));
                        }else {
                            ToastUtils.showToast(mView.getString(R.string.change_id_fail));
                        }
                    }
                });
    }
}
