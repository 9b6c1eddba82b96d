/*
 * Rx helpers; countdown counts on a computation-thread timer and delivers each value on the main
 * thread.
 */
package com.bravolio.kindergarten.util.tool;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Rx 工具
 */
public class RxHelper {

    /**
     * 倒计时：每秒发出剩余秒数（time .. 0），然后结束；在主线程回调
     */
    public static Observable<Integer> countdown(int time) {
        // Negative input is treated as 0, which emits a single value, 0, and completes.
        if (time < 0) {
            time = 0;
        }
        final int countTime = time;
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .map(new Func1<Long, Integer>() {
                    @Override
                    public Integer call(Long increaseTime) {
                        // interval emits 0, 1, 2..., so for time 3 the values are 3, 2, 1, 0, and
                        // take(4) then completes the stream.
                        return countTime - increaseTime.intValue();
                    }
                })
                .take(countTime + 1)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
