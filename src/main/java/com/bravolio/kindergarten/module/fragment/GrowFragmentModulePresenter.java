/*
 * Sends the growth screen's server requests through RetrofitService and reports the results to
 * IGrowFramentView: family accounts, timeline pages, likes, post deletion, and adding or deleting
 * comments. Each request is composed with the view's bindToLife transformer before it is
 * subscribed. Timeline paging keeps a time cursor: getGrowListData starts from the current time in
 * seconds and stores the last post's time, and getMoreData continues from there. The user ids are
 * fixed at construction, and the RxBus subscription is stored under this presenter until
 * unregisterRxBus.
 */
package com.bravolio.kindergarten.module.fragment;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.network.RetrofitService;
import com.bravolio.kindergarten.protocol.ProBabyGrowList;
import com.bravolio.kindergarten.protocol.parent.ProAccountInfo;
import com.bravolio.kindergarten.protocol.parent.ProDeletediscuss;
import com.bravolio.kindergarten.protocol.parent.ProSuccess;
import com.bravolio.kindergarten.rxbus.RxBus;
import com.bravolio.kindergarten.util.bean.User;
import com.bravolio.kindergarten.utils.ToastUtils;
import com.bravolio.kindergarten.widget.EmptyLayout;
import com.orhanobut.logger.Logger;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

public class GrowFragmentModulePresenter implements IGrowFragmentPresenter {
    private static final String TAG = "GrowFragmentModulePrese";
    private final IGrowFramentView mView;
    private final String phone;
    private final String studentId;
    private final String userId;
    /**
     * Paging cursor in seconds. It is 0 until a non-empty page arrives, and both page loads
     * overwrite it.
     */
    private long time;
    /**
     * Size of the last page received; the page loads write it, but this class never reads it.
     */
    private int size;

    /**
     * The fragment itself serves as the view; the ids are fixed for the presenter's lifetime.
     */
    public GrowFragmentModulePresenter(GrowFragment context, String phone, String studentId, String userId) {
        mView = context;
        this.phone = phone;
        this.studentId = studentId;
        this.userId = userId;
    }

    @Override
    public void getData(final boolean isRefresh) {
        RetrofitService.getManageAccoutList(phone, studentId, userId)
                .compose(mView.<ProAccountInfo>bindToLife())
                .subscribe(new Subscriber<ProAccountInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e.toString() + " " + isRefresh);
                        // On refresh the current content stays and only the indicator stops. On a
                        // first load the error view's retry calls getData(false) again.
                        if (isRefresh) {
                            mView.finishRefresh();
                            ToastUtils.showToast("刷新失败提示什么根据实际情况");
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
                    public void onNext(ProAccountInfo proAccountInfo) {
                        // Only code 0 reaches the view; replies with other codes are dropped
                        // without notice.
                        if (proAccountInfo.getCode() == 0) {
                            mView.loadData(proAccountInfo.getRelist());
                        }
                    }
                });
    }

    @Override
    public void getMoreData() {
        // Uses the stored cursor, so it continues a list that getGrowListData has filled; if no
        // non-empty page has been loaded, the request goes out with 0.
        RetrofitService.getGrowListData(studentId, userId, time)
                .flatMap(new Func1<ProBabyGrowList, Observable<List<ProBabyGrowList.DataBean>>>() {
                    @Override
                    public Observable<List<ProBabyGrowList.DataBean>> call(ProBabyGrowList proBabyGrowList) {
                        // Unwraps the reply to its data list; flatMap with Observable.just acts as
                        // a plain map here.
                        return Observable.just(proBabyGrowList.getData());
                    }
                })
                .compose(mView.<List<ProBabyGrowList.DataBean>>bindToLife())
                .subscribe(new Subscriber<List<ProBabyGrowList.DataBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed page is handled as the end of the list.
                        Logger.e(e.toString());
                        mView.loadNoData();
                    }

                    @Override
                    public void onNext(List<ProBabyGrowList.DataBean> datebeen) {
                        size = datebeen.size();
                        if (size > 0) {
                            // The next cursor comes from the last post in the page, turned from
                            // milliseconds to seconds by integer division: a time of 5,000,250
                            // gives 5000.
                            time = datebeen.get(datebeen.size() - 1).getTime() / 1000;
                            mView.loadMoreGrowListData(datebeen);
                        } else {
                            // An empty page tells the adapter there is no more data.
                            mView.loadNoData();
                        }
                    }
                });
    }

    @Override
    public void getGrowListData() {
        Log.i(TAG, "getGrowListData: time = " + System.currentTimeMillis() / 1000);
        // Starts from now in seconds: 8,000,999 ms becomes 8000.
        RetrofitService.getGrowListData(studentId, userId, System.currentTimeMillis() / 1000)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // The loading view appears on subscribe and is hidden, together with the
                        // refresh indicator, in onCompleted; onError ends the refresh and shows the
                        // network error view, whose retry loads the first page again.
                        mView.showLoading();
                    }
                })
                .flatMap(new Func1<ProBabyGrowList, Observable<List<ProBabyGrowList.DataBean>>>() {
                    @Override
                    public Observable<List<ProBabyGrowList.DataBean>> call(ProBabyGrowList proBabyGrowList) {
                        return Observable.just(proBabyGrowList.getData());
                    }
                })
                .compose(mView.<List<ProBabyGrowList.DataBean>>bindToLife())
                .subscribe(new Subscriber<List<ProBabyGrowList.DataBean>>() {
                    @Override
                    public void onCompleted() {
                        mView.hideLoading();
                        mView.finishRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e.toString());
                        mView.finishRefresh();
                        mView.showNetError(new EmptyLayout.OnRetryListener() {
                            @Override
                            public void onRetry() {
                                getGrowListData();
                            }
                        });
                    }

                    @Override
                    public void onNext(List<ProBabyGrowList.DataBean> datebeen) {
                        size = datebeen.size();
                        // An empty first page makes no view call, so the list keeps what it
                        // showed.
                        if (size > 0) {
                            time = datebeen.get(datebeen.size() - 1).getTime() / 1000;
                            mView.loadGrowListData(datebeen);
                        }
                    }
                });
    }

    @Override
    public void cancleClickGood(int gid, final ProBabyGrowList.DataBean item, final ImageView ivAgree, final int num, final String user_id) {
        RetrofitService.cancleClickGood(gid, user_id)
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
                        if (proSuccess.getCode() == 0) {
                            // On code 0 the icon, the item's like list and its flag change
                            // locally, then clickGoodSuccess redraws. Errors and other codes
                            // change nothing.
                            ivAgree.setImageResource(R.drawable.zan);
                            for (int i = 0; i < item.getZan().size(); i++) {
                                // A like entry matches when user_id equals the decimal string of
                                // its userid.
                                if (user_id.equals("" + item.getZan().get(i).getUserid())) {
                                    item.getZan().remove(i);
                                }
                            }
                            item.setFlag(0);
                            mView.clickGoodSuccess();
                            ToastUtils.showToast("取消点赞");
                        }

                    }
                });
    }

    @Override
    public void clickGood(int gid, final ProBabyGrowList.DataBean item, final ImageView ivAgree, final int num, final String user_id, final Context mContext) {
        // The same endpoint as sendDiscuss, here with type 1 and empty text, while the fragment
        // sends comments with type 0 and the comment text.
        RetrofitService.clickGood(1, "", user_id, gid)
                .compose(mView.<ProDeletediscuss>bindToLife())
                .subscribe(new Subscriber<ProDeletediscuss>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ProDeletediscuss proSuccess) {
                        if (proSuccess.getCode() == 0) {
                            ivAgree.setImageResource(R.drawable.iszan);
                            ProBabyGrowList.DataBean.zanBean zanBean = new ProBabyGrowList.DataBean.zanBean();
                            zanBean.setUname((User.getUsername(mContext) != null) ? ((User.getUsername(mContext))) : ("我"));
                            // user_id has to parse as a long here.
                            zanBean.setUserid(Long.parseLong(user_id));
                            item.getZan().add(zanBean);
                            item.setFlag(1);
                            mView.clickGoodSuccess();
                            ToastUtils.showToast("点赞成功");
                        }


                    }
                });
    }

    @Override
    public void deleteGrow(int gid) {
        // The view has already removed the post; code 0 only shows a toast.
        RetrofitService.deleteGrow(gid)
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
                        if (proSuccess.getCode() == 0) {
                            ToastUtils.showToast("删除成功");
                        }
                    }
                });
    }

    @Override
    public void sendDiscuss(int type, final String ctext, String uid, int gid) {
        RetrofitService.clickGood(type, ctext, uid, gid)
                .compose(mView.<ProDeletediscuss>bindToLife())
                .subscribe(new Subscriber<ProDeletediscuss>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ProDeletediscuss proDeletediscuss) {
                        if (proDeletediscuss.getCode() == 0) {
                            // The reply's rid goes to the view so the locally built comment can be
                            // deleted later.
                            mView.discusSuccess(ctext, proDeletediscuss.getRid());
                        }
                    }
                });

    }

    @Override
    public void deleteDiscuss(int rid) {
        // Uses the userId fixed at construction, not a value from the view.
        RetrofitService.deleteDiscuss(rid,userId)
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
                        if (proSuccess.getCode() == 0) {
                            ToastUtils.showToast("删除成功");
                        }
                    }
                });
    }

    @Override
    public <T> void registerRxBus(Class<T> eventType, Action1<T> action) {
        // Errors from the bus stream are only logged.
        Subscription subscription = RxBus.getInstance()
                .doSubscribe(eventType,
                        action,
                         new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.e(throwable.toString());
                    }
                });
        // Stored under this presenter so that unregisterRxBus removes all of its subscriptions in
        // one call.
        RxBus.getInstance().addSubscription(this, subscription);
    }

    @Override
    public void unregisterRxBus() {
        RxBus.getInstance().unSubscribe(this);
    }
}
