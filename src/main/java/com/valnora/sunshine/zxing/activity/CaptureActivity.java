/*
 * Scans QR codes from the camera preview. onResume opens the camera and registers for preview
 * frames, surfaceCreated attaches the surface and starts the preview, and onPause tears it all
 * down. Each frame goes through ZXing until one decodes. An http or https result opens
 * MyWebActivity with the text as the content extra; anything else is shown in tv_result.
 */
package com.valnora.sunshine.zxing.activity;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.valnora.sunshine.R;
import com.valnora.sunshine.actview.MyWebActivity;
import com.valnora.sunshine.base.BaseActivity;

import java.io.IOException;

/**
 * 扫一扫：识别相机预览帧里的二维码，链接用 MyWebActivity 打开，其它内容直接显示
 */
public class CaptureActivity extends BaseActivity implements Camera.PreviewCallback, SurfaceHolder.Callback {
    SurfaceView preview_view;
    TextView tv_result;
    Camera camera;
    /**
     * Set on the first successful decode and never cleared, so later frames are skipped for the
     * rest of this activity's life, even when the text was only displayed.
     */
    boolean decoded;
    private final MultiFormatReader reader = new MultiFormatReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        setTitle("扫一扫");
    }

    @Override
    protected void initView() {
        super.initView();
        preview_view = findViewById(R.id.preview_view);
        preview_view.getHolder().addCallback(this);
        tv_result = findViewById(R.id.tv_result);
    }

    @Override
    protected void onResume() {
        super.onResume();
        camera = Camera.open();
        // Camera.open returns null when there is no back-facing camera; the preview then never
        // starts.
        if (camera != null) {
            camera.setPreviewCallback(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (camera != null) {
            // The callback is removed before release so that no frame arrives for a released
            // camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            if (camera != null) {
                camera.setPreviewDisplay(holder);
                camera.startPreview();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (decoded) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        // Only the leading width × height luminance bytes of the frame are read; in the default
        // NV21 preview format these are the Y plane.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        try {
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
            decoded = true;
            String text = result.getText();
            if (text.startsWith("http://") || text.startsWith("https://")) {
                Intent intent = new Intent(mContext, MyWebActivity.class);
                intent.putExtra("content", text);
                startActivity(intent);
                finish();
            } else {
                tv_result.setText(text);
            }
        } catch (NotFoundException e) {
            // no code in this frame; the next one is tried
        } finally {
            // Resets the reader's state after every attempt, whether or not a code was found.
            reader.reset();
        }
    }
}
