/*
 * Lists today's learning entries, each row with a title, a creation date, a short brief and a
 * cover image. The activity is passed in as the base adapter's context.
 */
package com.bravolio.kindergarten.module.adapter;

import android.widget.ImageView;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.model.user.DateUtil;
import com.bravolio.kindergarten.module.mainfragment.todayStudy.TodayLearnActivity;
import com.bravolio.kindergarten.protocol.parent.ProFindLearnToday;
import com.bumptech.glide.Glide;
import com.dl7.recycler.adapter.BaseQuickAdapter;
import com.dl7.recycler.adapter.BaseViewHolder;

public class TodayLearnAdapter extends BaseQuickAdapter<ProFindLearnToday.DataEntity> {


    public TodayLearnAdapter(TodayLearnActivity mActivity) {
        super(mActivity);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.sleep_story_item;
    }

    @Override
    protected void convert(BaseViewHolder holder, ProFindLearnToday.DataEntity item) {
        holder.setText(R.id.tv_story_item_title,item.getTitle());
        holder.setText(R.id.tv_story_item_time, DateUtil.getDate(item.getCreate_date()));
        holder.setText(R.id.tv_story_item_content,item.getBrief());
        // The cover string is loaded as given, with no host prefix, and center-cropped to fill the
        // view; a failed load shows the logo drawable.
        Glide.with(mContext).load(item.getCover()).error(R.drawable.logo).centerCrop().into((ImageView) holder.getConvertView().findViewById(R.id.iv_story_item_conver));
      
    }
}
