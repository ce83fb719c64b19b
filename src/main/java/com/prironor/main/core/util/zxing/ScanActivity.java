/*
 * The screen is built in code: a full-size preview surface with a hint text at the bottom. The
 * camera opens on resume once a camera exists and permission is granted, and it is released on
 * pause. Preview starts only when both the camera and the surface are ready, from whichever of the
 * two arrives last. Frames come through a one-shot callback that is re-armed only after a failed
 * decode, so frames are decoded one at a time.
 */
package com.prironor.main.core.util.zxing;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;

/**
 * Camera barcode / QR scan. Preview frames are decoded with zxing one at a time; the first code
 * found ends the screen with RESULT_OK and the text in the extra "SCAN_RESULT_DATA". Back gives
 * RESULT_CANCELED.
 */
public class ScanActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    public static final String SCAN_RESULT_DATA = "SCAN_RESULT_DATA";
    /**
     * Shared by both decode tries of a frame and reset after each one.
     */
    private final MultiFormatReader mReader = new MultiFormatReader();
    private TextView mHintTv;
    private Camera mCamera;
    private SurfaceHolder mHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        SurfaceView surfaceView = new SurfaceView(this);
        surfaceView.getHolder().addCallback(this);
        root.addView(surfaceView);
        mHintTv = new TextView(this);
        mHintTv.setText("将条码放入取景框内，即可自动扫描");
        mHintTv.setTextColor(0xFFFFFFFF);
        root.addView(mHintTv, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With no camera the hint shows the problem and the screen stays open.
        if (Camera.getNumberOfCameras() == 0) {
            mHintTv.setText("未检测到摄像头");
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        } else {
            openCamera();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty result or a refusal ends the screen without setResult, so the caller gets
        // RESULT_CANCELED.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mCamera != null) {
            // The callback is removed first, so no frame reaches onPreviewFrame after release.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            // Cleared so that the next onResume opens the camera again.
            mCamera = null;
        }
    }

    private void openCamera() {
        // The permission result and the onResume that follows it can both get here; the guard
        // keeps it to one open camera.
        if (mCamera != null) {
            return;
        }
        mCamera = Camera.open(0);
        // Turns only the display; the frame data stays unturned, hence the second decode try in
        // onPreviewFrame.
        mCamera.setDisplayOrientation(90);
        mCamera.setOneShotPreviewCallback(this);
        startPreview();
    }

    private void startPreview() {
        // Called from both openCamera and surfaceCreated; only the later of the two finds both
        // parts set and starts the preview.
        if (mCamera == null || mHolder == null) {
            return;
        }
        try {
            mCamera.setPreviewDisplay(mHolder);
            mCamera.startPreview();
        } catch (IOException e) {
            mHintTv.setText("摄像头无法预览");
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // The default preview format is NV21, whose first w*h bytes are the luminance plane that
        // zxing reads.
        Camera.Size size = camera.getParameters().getPreviewSize();
        int w = size.width, h = size.height;
        String text = decode(data, w, h);
        if (text == null) {
            // The preview is shown turned by 90 degrees, so the frame is also tried turned.
            byte[] turned = new byte[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    // Rotates the luminance plane clockwise: pixel (x, y) goes to row x, column
                    // h-1-y of an image h wide. For example, with w=4 and h=2, pixel (0,0) lands
                    // at index 1.
                    turned[x * h + h - 1 - y] = data[y * w + x];
                }
            }
            // Width and height swap for the turned image.
            text = decode(turned, h, w);
        }
        if (text == null) {
            // After a hit nothing re-arms the callback, so no further frame arrives before finish.
            camera.setOneShotPreviewCallback(this);
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(SCAN_RESULT_DATA, text));
        finish();
    }

    private String decode(byte[] yuv, int width, int height) {
        try {
            return mReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(yuv, width, height, 0, 0, width, height, false)))).getText();
        } catch (NotFoundException e) {
            return null;
        } finally {
            // Reset so that state from one try does not carry into the next.
            mReader.reset();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mHolder = holder;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // With the holder null, startPreview does nothing until a new surface is created.
        mHolder = null;
    }
}
