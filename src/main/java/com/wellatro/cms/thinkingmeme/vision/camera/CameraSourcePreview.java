package com.wellatro.cms.thinkingmeme.vision.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;

import camerasource.VideoCameraSource;

/**
 * 카메라 프리뷰 뷰 (Mobile Vision 샘플의 CameraSourcePreview).
 * 서피스가 준비되면 카메라 소스를 시작하고, 얼굴 오버레이에 프리뷰 크기와 방향을 알려준다.
 */
public class CameraSourcePreview extends ViewGroup {
    private static final String TAG = "CameraSourcePreview";

    public final SurfaceView surfaceView;
    public boolean startRequested = false;
    public boolean surfaceAvailable = false;
    public VideoCameraSource cameraSource;
    public GraphicOverlay overlay;

    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surfaceAvailable = true;
                startIfReady();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                surfaceAvailable = false;
            }
        });
        addView(surfaceView);
    }

    // 프레임 오버레이와 콘텐츠 뷰는 레이아웃에서 프리뷰 위에 겹쳐 있다
    public void start(VideoCameraSource cameraSource, GraphicOverlay overlay, CameraFrameOverlay frameOverlay, View contentLayout, View contentImage) throws IOException {
        this.cameraSource = cameraSource;
        this.overlay = overlay;
        startRequested = cameraSource != null;
        if (startRequested && surfaceAvailable) {
            start();
        }
    }

    private void start() throws IOException {
        cameraSource.start(surfaceView.getHolder());
        startRequested = false;
        if (overlay != null && cameraSource.previewSize != null) {
            boolean portrait = getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT;
            synchronized (overlay.lock) {
                overlay.previewWidth = portrait ? cameraSource.previewSize.height : cameraSource.previewSize.width;
                overlay.previewHeight = portrait ? cameraSource.previewSize.width : cameraSource.previewSize.height;
                overlay.frontFacing = cameraSource.facing == 1;
            }
            overlay.clearGraphics();
        }
    }

    private void startIfReady() {
        try {
            if (startRequested && surfaceAvailable) {
                start();
            }
        } catch (IOException e) {
            Log.e(TAG, "Could not start camera source.", e);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); ++i) {
            getChildAt(i).layout(0, 0, right - left, bottom - top);
        }
        startIfReady();
    }
}
