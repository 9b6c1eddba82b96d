/*
 * Shows and plays one video whose address comes from the "start_video" intent extra. initInjector
 * loads that address into the player's thumbnail with Glide, falling back to video_bg if loading
 * fails. It then sets up the player in normal screen layout with an empty title.
 */
package com.bravolio.kindergarten.module.growfragment.recoderGrow;

import android.view.View;

import butterknife.BindView;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.module.base.BaseActivity;
import com.bumptech.glide.Glide;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * @desc 播放视频
 */
public class StartVideoActivity extends BaseActivity {

    private static final String TAG = "StartVideoActivity";
    @BindView(R.id.imb_video_play)
    JCVideoPlayerStandard mImbVideoPlay;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_start_video;
    }

    @Override
    protected void initInjector() {
        String start_video = getIntent().getStringExtra("start_video");
        Glide.with(this).load(start_video).error(R.drawable.video_bg).into(mImbVideoPlay.thumbImageView);
        mImbVideoPlay.setUp(start_video, JCVideoPlayer.SCREEN_LAYOUT_NORMAL, "");
    }

    @Override
    protected void initViews() {
        setTitle("播放视频", 0);
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void WidgetClickOther(View view) {

    }

    @Override
    protected void WidgetClickAdd() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing all players when the screen pauses stops playback once the user leaves.
        JCVideoPlayer.releaseAllVideos();
    }
}
