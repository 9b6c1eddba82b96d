/*
 * Process-wide event bus: a single lazily created instance wraps one serialized PublishSubject,
 * post pushes any object into it, and toObservable or doSubscribe filter the stream by class, with
 * doSubscribe delivering on the Android main thread. A subscriber sees only events posted after it
 * subscribed. addSubscription groups subscriptions under an owner key, and unSubscribe with the
 * same key cancels and drops them all, so an owner calls it when it goes away.
 */
package com.bravolio.kindergarten.rxbus;

import java.util.HashMap;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;
import rx.subscriptions.CompositeSubscription;

/**
 * 事件总线：post 发送事件，doSubscribe 按类型在主线程接收
 */
public class RxBus {
    /**
     * volatile makes the double-checked locking in getInstance hand out a fully constructed
     * instance.
     */
    private static volatile RxBus mInstance;
    private final Subject<Object, Object> mSubject;
    private HashMap<Object, CompositeSubscription> mSubscriptionMap;

    private RxBus() {
        // SerializedSubject lets post be called from several threads without breaking onNext's
        // one-at-a-time rule.
        mSubject = new SerializedSubject<>(PublishSubject.create());
    }

    public static RxBus getInstance() {
        if (mInstance == null) {
            synchronized (RxBus.class) {
                if (mInstance == null) {
                    mInstance = new RxBus();
                }
            }
        }
        return mInstance;
    }

    public void post(Object o) {
        mSubject.onNext(o);
    }

    public <T> Observable<T> toObservable(Class<T> type) {
        return mSubject.ofType(type);
    }

    public <T> Subscription doSubscribe(Class<T> type, Action1<T> next, Action1<Throwable> error) {
        return toObservable(type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(next, error);
    }

    public void addSubscription(Object o, Subscription subscription) {
        if (mSubscriptionMap == null) {
            mSubscriptionMap = new HashMap<>();
        }
        if (mSubscriptionMap.get(o) != null) {
            mSubscriptionMap.get(o).add(subscription);
        } else {
            CompositeSubscription compositeSubscription = new CompositeSubscription();
            compositeSubscription.add(subscription);
            mSubscriptionMap.put(o, compositeSubscription);
        }
    }

    public void unSubscribe(Object o) {
        if (mSubscriptionMap == null) {
            return;
        }
        if (!mSubscriptionMap.containsKey(o)) {
            return;
        }
        if (mSubscriptionMap.get(o) != null) {
            mSubscriptionMap.get(o).unsubscribe();
        }
        mSubscriptionMap.remove(o);
    }
}
