/*
 * Renders a list of video comments using the view-holder pattern. Each row shows the commenter's
 * logo, name, URL-decoded comment text and formatted time. getView inflates the row and looks up
 * its four child views once per row view, then fills them from the RecyclerBean at that position
 * on every call.
 */
package com.bravolio.kindergarten.model.kindergarten.classStatus;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.model.user.DateUtil;
import com.bravolio.kindergarten.util.bean.RecyclerBean;
import com.bravolio.kindergarten.util.image.CircleImageView;
import com.bumptech.glide.Glide;

import java.net.URLDecoder;
import java.util.List;

/**
 * 视频评论列表：头像、名字、评论内容（URL编码后发送，这里解码显示）、时间
 */
public class VideoIssueDetailItemAdapter extends BaseAdapter {
    private Context mContext;
    private List<RecyclerBean> list;

    public VideoIssueDetailItemAdapter(Context context, List<RecyclerBean> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A new row is inflated and its child views are looked up once. The Holder is stored as
        // the row's tag, so recycled rows skip findViewById.
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.video_issue_comment_item, null);
            holder.iv_logo = (CircleImageView) convertView.findViewById(R.id.video_issue_logo);
            holder.tv_name = (TextView) convertView.findViewById(R.id.video_issue_name);
            holder.tv_content = (TextView) convertView.findViewById(R.id.video_issue_content);
            holder.tv_time = (TextView) convertView.findViewById(R.id.video_issue_time);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        RecyclerBean bean = list.get(position);
        holder.tv_name.setText(bean.getName());
        // Starts empty, so a decode failure shows a blank comment. On success, "hello%20world"
        // becomes "hello world" and "a+b" becomes "a b".
        String content = "";
        try {
            content = URLDecoder.decode(bean.getContent(), "UTF-8");
        } catch (Exception e) {
        }
        holder.tv_content.setText(content);
        // Only a non-null last time is formatted through DateUtil.getDate.
        if (bean.getLastTime() != null) {
            holder.tv_time.setText(DateUtil.getDate(bean.getLastTime()));
        }
        // The logo name is appended to a fixed image base, and a failed load shows default_head.
        Glide.with(mContext)
                .load("https://img.app-host.example/images/" + bean.getLogo())
                .error(R.drawable.default_head).into(holder.iv_logo);
        return convertView;
    }

    /**
     * Caches a row's four child views so that getView can refill them without looking them up
     * again.
     */
    class Holder {
        CircleImageView iv_logo;
        TextView tv_name;
        TextView tv_content;
        TextView tv_time;
    }
}
