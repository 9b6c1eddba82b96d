/*
 * Plays a live stream from the camera passed in the intent. initViews() builds an EZPlayer for
 * that camera's serial and channel and routes its messages to mHandler. Playback starts when the
 * preview surface is created and stops when it is destroyed, and onDestroy() stops and releases
 * the player. mHandler hides the status line on success and shows a message with the error code on
 * failure.
 */
package com.bravolio.kindergarten.module.mainfragment.monitoring;

import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.module.base.BaseActivity;
import com.videogo.errorlayer.ErrorInfo;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.bean.EZCameraInfo;

/**
 * 实时视频播放：播放 "com.videogo.EXTRA_CAMERA_INFO" 所指摄像头的直播，标题为 "deviceName"
 */
public class EZRealPlayActivity extends BaseActivity implements SurfaceHolder.Callback {

    private EZPlayer mPlayer;
    private TextView mTvStatus;

    /**
     * 播放器的结果回到主线程
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case EZConstants.EZRealPlayConstants.MSG_REALPLAY_PLAY_SUCCESS:
                    mTvStatus.setVisibility(View.GONE);
                    break;
                case EZConstants.EZRealPlayConstants.MSG_REALPLAY_PLAY_FAIL:
                    ErrorInfo errorInfo = (ErrorInfo) msg.obj;
                    mTvStatus.setVisibility(View.VISIBLE);
                    // Example: an ErrorInfo with errorCode 400 shows the message followed by
                    // （400）; without an ErrorInfo only the message is shown.
                    mTvStatus.setText("视频播放失败" + (errorInfo != null ? "（" + errorInfo.errorCode + "）" : ""));
                    break;
            }
        }
    };

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_ez_real_play;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {
        setTitle(getIntent().getStringExtra("deviceName"), 0);
        mTvStatus = (TextView) findViewById(R.id.ez_realplay_status);
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.ez_realplay_surface);

        // The camera extra is required: without it cameraInfo is null and the next line throws.
        EZCameraInfo cameraInfo = getIntent().getParcelableExtra("com.videogo.EXTRA_CAMERA_INFO");
        mPlayer = EZOpenSDK.getInstance().createPlayer(cameraInfo.getDeviceSerial(), cameraInfo.getCameraNo());
        mPlayer.setHandler(mHandler);
        // Playback waits for surfaceCreated(), since the player needs a surface to draw into.
        surfaceView.getHolder().addCallback(this);
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void WidgetClickOther(View v) {

    }

    @Override
    protected void WidgetClickAdd() {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The surface is handed over before startRealPlay(). This runs again each time the surface
        // is recreated, for example when the page returns to the foreground.
        mPlayer.setSurfaceHold(holder);
        mTvStatus.setText("视频加载中...");
        mPlayer.startRealPlay();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mPlayer.stopRealPlay();
    }

    @Override
    protected void onDestroy() {
        mPlayer.stopRealPlay();
        mPlayer.release();
        super.onDestroy();
    }
}
