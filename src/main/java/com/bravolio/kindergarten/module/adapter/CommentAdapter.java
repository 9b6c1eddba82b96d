/*
 * Lists comments, each row showing a single line of text built from the commenter's name and the
 * comment body.
 */
package com.bravolio.kindergarten.module.adapter;

import android.content.Context;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.protocol.ProBabyGrowList;
import com.dl7.recycler.adapter.BaseQuickAdapter;
import com.dl7.recycler.adapter.BaseViewHolder;

public class CommentAdapter extends BaseQuickAdapter<ProBabyGrowList.DataBean.rewBean> {
    public CommentAdapter(Context context){
        super(context);
    }
    @Override
    protected int attachLayoutRes() {
        return R.layout.item_comment;
    }

    @Override
    protected void convert(BaseViewHolder holder,  ProBabyGrowList.DataBean.rewBean item) {

        // The name and text are joined by a colon, so a name Ann and a text Nice give Ann:Nice.
        String content = item.getUname()+":"+item.getCtext();
        holder.setText(R.id.tv_comment_content,content);

    }
}
