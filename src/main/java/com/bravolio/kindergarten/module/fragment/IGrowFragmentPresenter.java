package com.bravolio.kindergarten.module.fragment;

import android.content.Context;
import android.widget.ImageView;

import com.bravolio.kindergarten.module.base.IRxBusPresenter;
import com.bravolio.kindergarten.protocol.ProBabyGrowList;

/**
 * Presenter contract for GrowFragment, whose injector supplies it. Liking and unliking take the
 * same arguments, except that only clickGood gets a Context.
 */
public interface IGrowFragmentPresenter extends IRxBusPresenter {
    void getGrowListData();

    void clickGood(int discussid, ProBabyGrowList.DataBean dataBean, ImageView button, int position, String truename, Context context);

    void cancleClickGood(int discussid, ProBabyGrowList.DataBean dataBean, ImageView button, int position, String truename);

    void sendDiscuss(int schoolId, String content, String classId, int position);

    void deleteDiscuss(int discussid);

    void deleteGrow(int growId);
}
