/*
 * Declares five callbacks that pass ids and, for most of them, the row's ProBabyGrowList.DataBean
 * plus the ImageView, RecyclerView or CommentAdapter the implementer acts on.
 */
package com.bravolio.kindergarten.module.growfragment.growlist;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.bravolio.kindergarten.module.adapter.CommentAdapter;
import com.bravolio.kindergarten.protocol.ProBabyGrowList;

public interface OnRecyclerViewButtonOnClickListener {

    /**
     * showClickGood and showClickGoodCancle take the same four arguments: an id, the row's bean,
     * the ImageView and a count.
     */
    void showClickGood(int gid, ProBabyGrowList.DataBean dataBean, ImageView good, int num);
    void showClickGoodCancle(int gid, ProBabyGrowList.DataBean dataBean, ImageView good, int num);
    void sendDiscuss(int position, int gid, RecyclerView recyclerView, CommentAdapter commentAdapter);
    void deleteDiscuss(int rid);

    void deleteGrow(int position, int gid, ProBabyGrowList.DataBean dataBean);
}
