/*
 * Renders each growth-record post: the child's age, name and content, a line of who liked it, a
 * video player or nine-grid of images, and a nested list of comments. The like, comment and share
 * buttons each get a RecyclerViewButtonOnClickListener. It forwards the action to the
 * OnRecyclerViewButtonOnClickListener given through setOnButtonOnClickListener. Deleting a comment
 * is confirmed in a DeleteDialog, then reported through that listener and removed from the nested
 * list. Media and share links are built by prefixing the server's relative paths with fixed hosts.
 */
package com.bravolio.kindergarten.module.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.model.kindergarten.classStatus.AlbumImageBrowserActivity;
import com.bravolio.kindergarten.model.user.DateUtil;
import com.bravolio.kindergarten.module.fragment.GrowFragment;
import com.bravolio.kindergarten.module.growfragment.growlist.OnRecyclerViewButtonOnClickListener;
import com.bravolio.kindergarten.protocol.ProBabyGrowList;
import com.bravolio.kindergarten.util.view.SelectPicPopupWindow;
import com.bravolio.kindergarten.utils.UmengShareUtil;
import com.bravolio.kindergarten.widget.DeleteDialog;
import com.bumptech.glide.Glide;
import com.dl7.recycler.adapter.BaseQuickAdapter;
import com.dl7.recycler.adapter.BaseViewHolder;
import com.dl7.recycler.helper.RecyclerViewHelper;
import com.jaeger.ninegridimageview.NineGridImageView;
import com.jaeger.ninegridimageview.NineGridImageViewAdapter;
import com.makeramen.roundedimageview.RoundedImageView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class BabyGrowItemsAdapter extends BaseQuickAdapter<ProBabyGrowList.DataBean> {
    private static final String TAG = "BabyGrowItemsAdapter";
    /**
     * Set through setOnButtonOnClickListener; the like button and the comment delete skip calling
     * it while it is null.
     */
    private OnRecyclerViewButtonOnClickListener mListener;
    private int num;
    /**
     * One field shared by all rows, holding the most recently opened comment delete dialog so its
     * confirm callback can dismiss it.
     */
    private DeleteDialog dialog;


    /**
     * The fragment is only used for its activity as the context; no reference to it is kept.
     */
    public BabyGrowItemsAdapter(GrowFragment context) {
        super(context.getActivity());

    }

    @Override protected int attachLayoutRes() {
        return R.layout.item_baby_grow;
    }

    /**
     * Rows are recycled, so every bind builds a fresh CommentAdapter and fresh click listeners for
     * this row's views instead of reusing those from the previous post.
     */
    @Override protected void convert(BaseViewHolder holder, ProBabyGrowList.DataBean item) {
        NineGridImageView<String> mNineGridImageView = (NineGridImageView<String>) holder.getConvertView().findViewById(R.id.iv_nine_grid);
        final ImageView iv_Agree = (ImageView) holder.getConvertView().findViewById(R.id.iv_Agree);

        final RelativeLayout relative_video_item = (RelativeLayout) holder.getConvertView().findViewById(R.id.relative_video_item);

        RelativeLayout relative_zan = (RelativeLayout) holder.getConvertView().findViewById(R.id.relative_zan);
        JCVideoPlayerStandard imb_video_play = (JCVideoPlayerStandard) holder.getView(R.id.imb_video_play);
        TextView tv_dissuss = (TextView) holder.getView(R.id.tv_dissuss);
        ImageView iv_share = (ImageView) holder.getView(R.id.iv_share);
        RecyclerView rv_comment = (RecyclerView) holder.getView(R.id.rv_comment);
        final CommentAdapter commentAdapter = new CommentAdapter(mContext);
        RecyclerViewHelper.initRecyclerViewV(mContext, rv_comment, true, commentAdapter);

        commentAdapter.updateItems(item.getRew());

        // position is the comment's index when tapped. The rid is read before removeItem, because
        // afterwards getItem(position) would return the following comment.
        commentAdapter.setOnItemClickListener((view, position) -> {
            dialog = new DeleteDialog(mContext, R.style.dialog).setSelectCallBackLister(v -> {
                dialog.dismiss();
                if (mListener != null) {
                    Log.i(TAG, "onItemClick: size = " + commentAdapter.getData().size());
                    mListener.deleteDiscuss(commentAdapter.getItem(position).getRid());
                }
                commentAdapter.removeItem(position);
            });
            dialog.setMsgHintText("确定要删除当前评论么？");
            dialog.show();
        });


        // 加载数据
        holder.setText(R.id.tv_age, item.getAge() + "岁");
        holder.setText(R.id.tv_month, item.getMonth() + "个月");
        holder.setText(R.id.tv_day, item.getDay() + "天");
        holder.setText(R.id.tv_name, item.getName());
        String mTotalPersonalName = "";
        String mPersonalName = "";
        // Up to 9 likers are joined with commas, so A, B, C gives "A,B,C". With more than 9, only
        // the first 9 appear and the suffix with the full count follows the ninth, e.g. "等12人赞过".
        // With no likers the row is hidden and the text is empty.
        if (item.getZan().size() > 0 && item.getZan().size() <= 9) {
            relative_zan.setVisibility(View.VISIBLE);
            for (int i = 0; i < item.getZan().size(); i++) {
                if (i < item.getZan().size() - 1) {
                    mPersonalName = item.getZan().get(i).getUname() + ",";
                } else {
                    mPersonalName = item.getZan().get(i).getUname();
                }
                mTotalPersonalName = mTotalPersonalName + mPersonalName;
            }
        } else if (item.getZan().size() > 9) {
            relative_zan.setVisibility(View.VISIBLE);
            for (int i = 0; i < 9; i++) {
                if (i < 8) {
                    mPersonalName = item.getZan().get(i).getUname() + ",";
                } else if (i == 8) {
                    mPersonalName = item.getZan().get(i).getUname() + "等" + item.getZan().size() + "人赞过";
                }
                mTotalPersonalName = mTotalPersonalName + mPersonalName;
            }
        } else {
            relative_zan.setVisibility(View.GONE);
        }
        holder.setText(R.id.tv_zan_personal_name, mTotalPersonalName);
        // UTF-8 is a charset every Java runtime supports, so the catch is not reached for that
        // reason.
        try {
            holder.setText(R.id.tv_content, URLDecoder.decode(item.getContent(), "UTF-8"));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        holder.setText(R.id.tv_date, DateUtil.getDateMD(item.getTime()));
        // The count always shows the full number of likers, e.g. 12, even though the names line
        // above lists only nine.
        holder.setText(R.id.tv_zan, item.getZan().size() + "");

        // A nonzero flag shows the filled icon and also makes a click on it take the cancel path
        // in onClick.
        if (item.getFlag() != 0) {
            iv_Agree.setImageResource(R.drawable.iszan);
        } else {
            iv_Agree.setImageResource(R.drawable.zan);
        }

        if (item.getType() == 1) {
            relative_video_item.setVisibility(View.VISIBLE);
            mNineGridImageView.setVisibility(View.GONE);
            // Only the first url is used for a video post; with no urls the player is left as it
            // was. The thumbnail is loaded by title, and an empty url shows the placeholder
            // instead.
            if (item.getUrls().size() >= 1) {
                String mVideoUrl = item.getUrls().get(0).getUrl();
                if ("".equals(mVideoUrl)) {
                    imb_video_play.thumbImageView.setImageResource(R.drawable.video_bg);
                } else {
                    Glide.with(mContext).load("https://img.growth.example/mvimg/" + item.getTitle())
                        .error(R.drawable.video_bg) // 添加错误占位图
                        .into(imb_video_play.thumbImageView);

                }
                // The player is set up even when the url is empty, giving just the host path.
                imb_video_play.setUp("https://img.growth.example/mv/" + mVideoUrl, JCVideoPlayer.SCREEN_LAYOUT_NORMAL, "");
            }
        } else if (item.getType() == 2) {// 图片
            relative_video_item.setVisibility(View.GONE);
            mNineGridImageView.setVisibility(View.VISIBLE);

            // Copies the url strings in order, so the grid shows images in the same order the
            // server sent them.
            List<String> arrayList = new ArrayList<>();
            for (int i = 0; i < item.getUrls().size(); i++) {
                arrayList.add(item.getUrls().get(i).getUrl());
            }
            mNineGridImageView.setAdapter(new NineGridImageViewAdapter<String>() {
                @Override
                protected void onDisplayImage(Context context, ImageView imageView, String s) {
                    // Each relative path is appended to the images host, and a failed load shows
                    // default_head.
                    Glide.with(context).load("https://img.growth.example/images/" + s)
                        .error(R.drawable.default_head).into(imageView);
                }

                // Each grid cell gets rounded corners of radius 10 and center-crop scaling rather
                // than a circular crop.
                protected ImageView generateImageView(Context context) {
                    RoundedImageView iv = new RoundedImageView(context);
                    iv.setCornerRadius(10);
                    iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    iv.setOval(false);
                    return iv;
                }
            });
            mNineGridImageView.setImagesData(arrayList);
            // Opens the browser at the tapped image's index, passing the whole image list so it
            // can page through it.
            mNineGridImageView.setItemImageClickListener((context, imageView, pos, list) -> {
                Intent intent = new Intent(context, AlbumImageBrowserActivity.class);
                intent.putExtra("pos", pos);
                intent.putStringArrayListExtra("list", (ArrayList<String>) list);
                context.startActivity(intent);
            });
        } else if (item.getType() == 3) {
            relative_video_item.setVisibility(View.GONE);
            mNineGridImageView.setVisibility(View.GONE);
        }

        // The position handed to the callbacks is one less than the holder's position, e.g. holder
        // position 3 gives 2.
        int position = holder.getPosition() - 1;

        // All three buttons share one listener class that picks its action from the clicked view's
        // id.
        iv_Agree.setOnClickListener(new RecyclerViewButtonOnClickListener(position, item, commentAdapter, rv_comment));
        iv_share.setOnClickListener(new RecyclerViewButtonOnClickListener(position, item, commentAdapter, rv_comment));
        tv_dissuss.setOnClickListener(new RecyclerViewButtonOnClickListener(position, item, commentAdapter, rv_comment));
    }

    public void setOnButtonOnClickListener(OnRecyclerViewButtonOnClickListener onRecyclerViewButtonOnClickListener) {
        mListener = onRecyclerViewButtonOnClickListener;
    }

    /**
     * Captures the post, its position and its comment list and adapter at bind time, so a later
     * click acts on the post this row showed then.
     */
    private class RecyclerViewButtonOnClickListener implements View.OnClickListener {
        private int position;
        private ProBabyGrowList.DataBean item;
        RecyclerView rv_comment;
        CommentAdapter commentAdapter;

        public RecyclerViewButtonOnClickListener(int position, ProBabyGrowList.DataBean item, CommentAdapter commentAdapter, RecyclerView rv_comment) {
            this.position = position;
            this.item = item;
            this.rv_comment = rv_comment;
            this.commentAdapter = commentAdapter;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_Agree://点赞
                    if (mListener != null) {
                        ImageView ivAgree = (ImageView) v;
                        // The current flag decides between cancelling and adding a like; the icon
                        // view is passed along so the callback can change it.
                        if (item.getFlag() != 0) {
                            mListener.showClickGoodCancle(item.getGid(), item, ivAgree, num);
                        } else {
                            mListener.showClickGood(item.getGid(), item, ivAgree, num);
                        }
                    }
                    break;
                case R.id.tv_dissuss:
                    // Gets the row's comment list and adapter so a sent comment can be added to
                    // this row's list.
                    mListener.sendDiscuss(position, item.getGid(), rv_comment, commentAdapter);
                    break;
                case R.id.iv_share:
                    Log.i(TAG, "onClick: position = " + position);
                    // A new popup is built on each share tap; it is stored in the field so the
                    // inner handler can dismiss it.
                    showPopupWindow = new SelectPicPopupWindow(mContext, new View.OnClickListener() {
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.tv_video_babydiary_share: // 分享
                                    // The shared page is addressed by the post's gid.
                                    String targeturl = "https://www.growth.example/soldiery/growth.htm?gid=" + item.getGid();
                                    String shareContent = "";
                                    try {
                                        shareContent = URLDecoder.decode(item.getContent(), "UTF-8");
                                    } catch (UnsupportedEncodingException e1) {
                                        e1.printStackTrace();
                                    }
                                    // Video posts share the title-based thumbnail, while other
                                    // posts share their first url, and a post without one no image.
                                    if (item.getType() == 1) {
                                        UmengShareUtil.shareUrl(mContext, "成长记录", shareContent, "https://img.growth.example/mvimg/" + item.getTitle(), targeturl);
                                    } else {
                                        UmengShareUtil.shareUrl(mContext, "成长记录", shareContent, item.getUrls().isEmpty() ? null : "https://img.growth.example/images/" + item.getUrls().get(0).getUrl(), targeturl);
                                    }
                                    showPopupWindow.dismiss();
                                    break;
                                case R.id.tv_video_babydiary_delete://删除
                                    // Deletion is left to the listener, which receives the
                                    // position and the post; the popup closes right after.
                                    mListener.deleteGrow(position, item.getGid(), item);
                                    showPopupWindow.dismiss();
                                    break;
                                case R.id.tv_video_babydiary_cancle://取消
                                    showPopupWindow.dismiss();
                                    break;
                            }
                        }
                    });
                    // Slot zero is hidden, leaving the share and delete entries visible.
                    showPopupWindow.settTextZero("", R.color.tv_hint, View.GONE);
                    showPopupWindow.settTextOne("分享", R.color.tv_hint, View.VISIBLE);
                    showPopupWindow.settTextTwo("删除", R.color.tv_hint, View.VISIBLE);
                    // Shown at the bottom center of the window that holds the tapped view.
                    showPopupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    break;
            }

        }
    }

    /**
     * One field for all rows; only the most recently created popup is referenced.
     */
    private SelectPicPopupWindow showPopupWindow;

}
