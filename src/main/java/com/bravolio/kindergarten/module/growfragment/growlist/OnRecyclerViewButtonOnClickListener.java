package com.bravolio.kindergarten.module.growfragment.growlist;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.bravolio.kindergarten.module.adapter.CommentAdapter;
import com.bravolio.kindergarten.protocol.ProBabyGrowList;

/**
 * Callbacks from grow-list rows: like, unlike, post or delete a comment, and delete a whole post.
 */
public interface OnRecyclerViewButtonOnClickListener {

    void showClickGood(int position, ProBabyGrowList.DataBean dataBean, ImageView good, int clickPosition);
    void showClickGoodCancle(int position, ProBabyGrowList.DataBean dataBean, ImageView good, int clickPosition);
    void sendDiscuss(int position, int item, RecyclerView recyclerView, CommentAdapter commentAdapter);
    void deleteDiscuss(int avid);

    void deleteGrow(int clickId, int position, ProBabyGrowList.DataBean dataBean);
}
