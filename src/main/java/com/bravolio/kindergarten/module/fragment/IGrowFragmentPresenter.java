/*
 * Presenter contract for the grow feed: loading the list, liking and unliking an entry, posting
 * and deleting comments, and deleting an entry. Only clickGood also takes a Context.
 */
package com.bravolio.kindergarten.module.fragment;

import android.content.Context;
import android.widget.ImageView;

import com.bravolio.kindergarten.module.base.IRxBusPresenter;
import com.bravolio.kindergarten.protocol.ProBabyGrowList;

public interface IGrowFragmentPresenter extends IRxBusPresenter {
    void getGrowListData();

    void clickGood(int gid, ProBabyGrowList.DataBean dataBean, ImageView button, int num, String userId, Context context);

    void cancleClickGood(int gid, ProBabyGrowList.DataBean dataBean, ImageView button, int num, String userId);

    void sendDiscuss(int type, String content, String userId, int gid);

    void deleteDiscuss(int rid);

    void deleteGrow(int growId);
}
