package com.bravolio.kindergarten.module.mainfragment.comeOrGoStatus.scanningCodePunchCard;

import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.module.base.BaseActivity;

/**
 * 扫码打卡：打开后置相机取景，对准打卡二维码
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback {

    private Camera mCamera;
    private TextView mTvHint;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_capture_punch;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {
        setTitle("扫码打卡", 0);
        mTvHint = (TextView) findViewById(R.id.capture_hint);
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.capture_preview);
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
        try {
            mCamera = Camera.open();
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
        } catch (Exception e) {
            mCamera = null;
            mTvHint.setText("无法打开相机，请检查相机权限");
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    @Override
    protected void onDestroy() {
        releaseCamera();
        super.onDestroy();
    }

    private void releaseCamera() {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }
}
