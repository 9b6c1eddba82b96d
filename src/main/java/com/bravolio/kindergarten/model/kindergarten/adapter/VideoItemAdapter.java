/*
 * ListView adapter for video posts, each row showing the poster's avatar and name, the URL-decoded
 * text, the time, like and comment counts, and a JCVideoPlayer set up with the video URL and
 * thumbnail. Row views are cached in a Holder kept as the row's tag. Tags also carry state from
 * getView to the click handlers: the player holds the video id and the like icon holds the liked
 * flag. A like tap goes through Videolook, which sends a like or cancel request and, on success,
 * broadcasts "com.jyq.broad_zan"; the adapter itself changes no counts or icons.
 */
package com.bravolio.kindergarten.model.kindergarten.adapter;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.model.kindergarten.classStatus.VideoActivity;
import com.bravolio.kindergarten.model.kindergarten.classStatus.VideoIssueDetailActivity;
import com.bravolio.kindergarten.model.user.DateUtil;
import com.bravolio.kindergarten.network.BaseProtocol;
import com.bravolio.kindergarten.network.NetworkUtil;
import com.bravolio.kindergarten.network.PostAdapter;
import com.bravolio.kindergarten.protocol.parent.ProVideoCancel;
import com.bravolio.kindergarten.protocol.parent.ProVideoLook;
import com.bravolio.kindergarten.util.bean.RecyclerBean;
import com.bravolio.kindergarten.util.bean.User;
import com.bravolio.kindergarten.util.image.CircleImageView;
import com.bravolio.kindergarten.utils.UmengShareUtil;
import com.bumptech.glide.Glide;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.net.URLDecoder;
import java.util.List;

public class VideoItemAdapter extends BaseAdapter {
	private static final String TAG = "VideoItemAdapter";
	List<RecyclerBean> list;
	VideoActivity mActivity;
	int code = -1;

	public VideoItemAdapter(VideoActivity mActivity, List<RecyclerBean> list) {
		this.list = list;
		this.mActivity = mActivity;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return list.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A recycled convertView brings its Holder in its tag, so every field below must be set on
		// each call to overwrite the previous row's data.
		Holder holder = null;
		if (convertView == null) {
			holder = new Holder();
			convertView = LayoutInflater.from(mActivity).inflate(
					R.layout.video_list_item, null);

			holder.iv_parent_head = (CircleImageView) convertView
					.findViewById(R.id.iv_parent_head);
			holder.tv_parent_name = (TextView) convertView
					.findViewById(R.id.tv_parent_name);
			holder.tv_video_content = (TextView) convertView
					.findViewById(R.id.tv_video_content);
			holder.tv_video_time = (TextView) convertView
					.findViewById(R.id.tv_video_time);
			holder.iv_video_zan = (ImageView) convertView
					.findViewById(R.id.iv_video_zan);
			holder.tv_video_zan_number = (TextView) convertView
					.findViewById(R.id.tv_video_zan_number);
			holder.iv_video_pinglun = (ImageView) convertView
					.findViewById(R.id.iv_video_pinglun);
			holder.tv_video_pinglun_number = (TextView) convertView
					.findViewById(R.id.tv_video_pinglun_number);
			holder.iv_video_share = (ImageView) convertView
					.findViewById(R.id.iv_video_share);
			holder.iv_video_pic = (ImageView) convertView
					.findViewById(R.id.iv_video_pic);
			holder.imb_video_play = (JCVideoPlayerStandard) convertView
					.findViewById(R.id.imb_video_play);
			// set tag
			convertView.setTag(holder);

		} else {
			holder = (Holder) convertView.getTag();// 直接用原来的布局
		}
		// 设置头像名字时间
		holder.tv_parent_name.setText(list.get(position).getName());
		// A null or malformed detail throws inside decode and is caught, so the text view shows an
		// empty string.
		String emocontent = "";
		try {
			emocontent = URLDecoder.decode(list.get(position).getDetail(),
					"UTF-8");
		} catch (Exception e) {
		}
		holder.tv_video_content.setText(emocontent);

		holder.tv_video_time.setText(DateUtil.getDate(list.get(position).getLastTime()));
		// 设置点赞数量
		int iszan = Integer.parseInt(list.get(position).getIsCount());
		// The liked flag (1 liked, anything else shown as not liked) is stored on the icon so the
		// like handler reads it at tap time.
		holder.iv_video_zan.setTag(iszan);
		if (iszan == 1) {
			holder.iv_video_zan.setImageResource(R.drawable.iszan);
		} else {
			holder.iv_video_zan.setImageResource(R.drawable.zan);
		}
		holder.tv_video_zan_number.setText(list.get(position).getCount());
		final int[] zanCount = { Integer
				.parseInt(list.get(position).getCount()) };
		holder.tv_video_zan_number.setTag(zanCount[0]);
		holder.tv_video_pinglun_number.setText(list.get(position)
				.getCommentNum());
		// 设置头像
		Glide.with(mActivity)
				.load("https://img.app-host.example/images/"
						+ list.get(position).getLogo())
				.error(R.drawable.default_head).into(holder.iv_parent_head);
		// 设置视频缩略图
		if (!"".equals(list.get(position).getImage())
				&& list.get(position).getImage() != null) {
			Glide.with(mActivity)
					.load("https://img.app-host.example/mvimg/"
							+ list.get(position).getImage())
					.error(R.drawable.video_bg)
					.into(holder.imb_video_play.thumbImageView);
		} else {
			holder.imb_video_play.thumbImageView
					.setImageResource(R.drawable.video_bg);
		}
		// 设置视频
		Log.i(TAG, "getView: mv_url = https://img.app-host.example/mv/"+list.get(position).getMv_url());
		// setUp runs on every bind, so a recycled player is pointed at the current row's video.
		holder.imb_video_play.setUp("https://img.app-host.example/mv/"
						+ list.get(position).getMv_url(),
				JCVideoPlayer.SCREEN_LAYOUT_NORMAL, "");
		final int mvid = Integer.parseInt(list.get(position).getId());
		// The handlers read the video id back from this tag when clicked rather than re-parsing
		// the list entry.
		holder.imb_video_play.setTag(mvid);
		final Holder finalHolder = holder;
		// Only the comment icon gets this listener; it opens VideoIssueDetailActivity with the
		// video id under the extra "tag".
		holder.iv_video_pinglun.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.iv_video_pinglun:
				case R.id.tv_video_pinglun_number:
					Intent intent = new Intent(mActivity,
							VideoIssueDetailActivity.class);
					int mvid = (int) finalHolder.imb_video_play.getTag();
					intent.putExtra("tag", mvid);
					mActivity.startActivity(intent);
					break;
				}
			}
		});
		// 点赞
		holder.iv_video_zan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int mvid = (int) finalHolder.imb_video_play.getTag();
                // Unboxes the flag stored in getView; Videolook acts only on 0 or 1.
                int current = (int) finalHolder.iv_video_zan.getTag();
				Videolook(mvid,current);
			}
		});
		// 设置分享
		holder.iv_video_share.setOnClickListener(new View.OnClickListener() {
			// Built once per bind from the row's id, so each share listener carries its own row's
			// page link.
			String targeturl = "https://www.app-host.example/soldiery/video.htm?vid="
					+ list.get(position).getId();

			@Override
			public void onClick(View v) {
				String url = "https://img.app-host.example/mvimg/"
						+ list.get(position).getImage();
				UmengShareUtil.shareUrl(mActivity, "视频分享", "视频分享",
						url, targeturl);
			}
		});
		return convertView;
	}

	/**
	 * View cache for one row, stored as the row view's tag so recycled rows skip the findViewById
	 * calls.
	 */
	public class Holder {
		CircleImageView iv_parent_head;
		TextView tv_parent_name;
		TextView tv_video_content;
		TextView tv_video_time;
		ImageView iv_video_zan;
		TextView tv_video_zan_number;
		ImageView iv_video_pinglun;
		TextView tv_video_pinglun_number;
		ImageView iv_video_share;
		ImageView iv_video_pic;
		JCVideoPlayerStandard imb_video_play;
	}

	/**
	 * 点赞事件处理
	 * 
	 * @param mvid
	 *            视频id
	 * @param cureent
	 *            0 未点赞, 1 已点赞
	 */
	public void Videolook(int mvid,int cureent) {
		if (cureent == 0) {// 没有点赞
			NetworkUtil.getInstance().requestASyncDialogFg(
					new ProVideoLook(mvid, User.getInstance().getUserId(mActivity)),
					new PostAdapter() {
						@Override
						public void onEndWhileMainThread(BaseProtocol pro) {
							super.onEndWhileMainThread(pro);
							ProVideoLook.ProVideoLookResp resp = (ProVideoLook.ProVideoLookResp) pro.resp;
							if (resp.code == 0) {
								Intent intent_zan = new Intent("com.jyq.broad_zan");
								mActivity.sendBroadcast(intent_zan);
							}
						}
					});
		} else if (cureent == 1) {// 已经点赞
			NetworkUtil.getInstance().requestASyncDialogFg(new ProVideoCancel(mvid, User.getInstance().getUserId(mActivity)),
					new PostAdapter() {
						@Override
						public void onEndWhileMainThread(BaseProtocol pro) {
							super.onEndWhileMainThread(pro);
							ProVideoCancel.ProVideoMvCancelResp resp = (ProVideoCancel.ProVideoMvCancelResp) pro.resp;
							if (resp.code == 0) {
								Intent intent_cancelzan = new Intent("com.jyq.broad_zan");
								mActivity.sendBroadcast(intent_cancelzan);
							}
						}
					});
		}
	}
}
