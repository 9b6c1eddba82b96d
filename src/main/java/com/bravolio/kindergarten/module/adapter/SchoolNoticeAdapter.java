/*
 * Lists school notices, each row with a logo image, a title and a time. The activity is both the
 * base adapter's context and the Glide lifecycle owner.
 */
package com.bravolio.kindergarten.module.adapter;

import android.widget.ImageView;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.model.user.DateUtil;
import com.bravolio.kindergarten.module.mainfragment.notice.SchoolNoticeActivity;
import com.bravolio.kindergarten.protocol.parent.ProSchoolNewsList;
import com.bumptech.glide.Glide;
import com.dl7.recycler.adapter.BaseQuickAdapter;
import com.dl7.recycler.adapter.BaseViewHolder;

/**
 * 学校通知的适配器
 */
public class SchoolNoticeAdapter extends BaseQuickAdapter<ProSchoolNewsList.NoticesBean> {


    /**
     * Kept so that image requests made in convert are bound to this activity's lifecycle.
     */
    private final SchoolNoticeActivity mActivity;

    public SchoolNoticeAdapter(SchoolNoticeActivity mActivity) {
        super(mActivity);
        this.mActivity = mActivity;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.school_announcement_item;
    }

    @Override
    protected void convert(BaseViewHolder holder, ProSchoolNewsList.NoticesBean item) {
        // The picture path is appended to a fixed image host prefix; when the load fails, the logo
        // drawable is shown.
        Glide.with(mActivity).load("https://img.example/images/"+item.getPicturepath()).error(R.drawable.logo).into((ImageView) holder.getView(R.id.iv_anouncement_logo));
        holder.setText(R.id.tv_anouncement_title,item.getTitle());
        holder.setText(R.id.tv_anouncement_time, DateUtil.getDate(item.getLasttime()));
    }
}
