/*
 * Scans a QR code from the back camera for attendance punching. Once the preview surface exists,
 * surfaceCreated() opens the camera and streams frames into onPreviewFrame(), which tries to
 * decode each frame. The first success releases the camera, shows the decoded text as a toast and
 * closes the page. The camera is also released when the surface goes away and in onDestroy().
 */
package com.bravolio.kindergarten.module.mainfragment.comeOrGoStatus.scanningCodePunchCard;

import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.module.base.BaseActivity;
import com.bravolio.kindergarten.utils.ToastUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * 扫码打卡：打开后置相机取景，对准打卡二维码，识别出的内容以 Toast 提示后关闭
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * Null whenever no camera is open, which is what lets releaseCamera() run more than once.
     */
    private Camera mCamera;
    private TextView mTvHint;
    private final QRCodeReader mReader = new QRCodeReader();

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
            // Camera.open() returns null when the device has no back camera; the next call then
            // throws, and the catch below turns that into the permission hint.
            mCamera = Camera.open();
            mCamera.setPreviewDisplay(holder);
            mCamera.setPreviewCallback(this);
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
    public void onPreviewFrame(byte[] data, Camera camera) {
        // 预览帧为 NV21，前 width*height 字节即亮度，识别二维码只需亮度
        Camera.Size size = camera.getParameters().getPreviewSize();
        // Uses the whole frame as the crop: for a 640x480 preview the source reads the first
        // 307200 bytes, the Y plane. The false argument means no horizontal mirroring.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        try {
            Result result = mReader.decode(new BinaryBitmap(new HybridBinarizer(source)));
            // Releasing before finish() stops further frames from arriving and being decoded
            // again.
            releaseCamera();
            ToastUtils.showToast(result.getText());
            finish();
        } catch (ReaderException e) {
            // 这一帧没有二维码，继续取景
        } finally {
            // Clears the reader's state after every frame, decoded or not, so the next frame
            // starts fresh.
            mReader.reset();
        }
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
