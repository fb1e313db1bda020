package camerasource;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.SystemClock;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.wellatro.cms.thinkingmeme.vision.camera.CameraSourcePreview;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 녹화용 카메라 소스 (Mobile Vision 샘플의 CameraSource 와 같은 일).
 * android.hardware.Camera 의 프리뷰 프레임을 얼굴 감지기에 넘기고, 녹화기가 쓸 수 있게 camera 를 드러낸다.
 */
@SuppressWarnings("deprecation")
public class VideoCameraSource {
    private static final String TAG = "VideoCameraSource";

    public Context context;
    public Detector<?> detector;
    public CameraSourcePreview preview;
    public int facing = Camera.CameraInfo.CAMERA_FACING_BACK;
    public int requestedWidth = 1024;
    public int requestedHeight = 768;
    public boolean autoFocus = false;
    public String focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO;
    public Camera camera;
    public Camera.Size previewSize;
    // 프레임 회전 (Frame.ROTATION_0..270)
    public int rotation = 0;
    public final ExecutorService frameExecutor = Executors.newSingleThreadExecutor();
    public volatile boolean frameBusy = false;

    public static class Builder {
        public final VideoCameraSource cameraSource = new VideoCameraSource();

        public Builder(Context context, Detector<?> detector, CameraSourcePreview preview) {
            cameraSource.context = context;
            cameraSource.detector = detector;
            cameraSource.preview = preview;
        }

        public Builder setFacing(int facing) {
            cameraSource.facing = facing;
            return this;
        }

        public Builder setPreviewSize(int width, int height) {
            cameraSource.requestedWidth = width;
            cameraSource.requestedHeight = height;
            return this;
        }

        public Builder enableAutoFocus() {
            cameraSource.autoFocus = true;
            return this;
        }

        public VideoCameraSource build() {
            return cameraSource;
        }
    }

    /**
     * 카메라를 열고 프리뷰와 프레임 전달을 시작한다
     */
    public synchronized VideoCameraSource start(SurfaceHolder holder) throws IOException {
        if (camera != null) {
            return this;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        int id = -1;
        for (int i = 0; i < Camera.getNumberOfCameras() && id == -1; ++i) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) id = i;
        }
        if (id == -1) {
            throw new IOException("Could not find requested camera.");
        }
        camera = Camera.open(id);
        Camera.Parameters params = camera.getParameters();
        previewSize = params.getSupportedPreviewSizes().get(0);
        for (Camera.Size size : params.getSupportedPreviewSizes()) {
            if (Math.abs(size.width - requestedWidth) + Math.abs(size.height - requestedHeight)
                    < Math.abs(previewSize.width - requestedWidth) + Math.abs(previewSize.height - requestedHeight)) {
                previewSize = size;
            }
        }
        params.setPreviewSize(previewSize.width, previewSize.height);
        params.setPreviewFormat(ImageFormat.NV21);
        if (autoFocus && params.getSupportedFocusModes() != null && params.getSupportedFocusModes().contains(focusMode)) {
            params.setFocusMode(focusMode);
        }
        // 화면 회전과 카메라 센서 방향으로 프레임 회전을 구한다
        int degrees = 90 * ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
        int angle = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? (info.orientation + degrees) % 360 : (info.orientation - degrees + 360) % 360;
        rotation = angle / 90;
        params.setRotation(angle);
        camera.setDisplayOrientation(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? (360 - angle) % 360 : angle);
        camera.setParameters(params);
        camera.setPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera cam) {
                sendFrame(data);
            }
        });
        camera.setPreviewDisplay(holder);
        camera.startPreview();
        return this;
    }

    // 감지기가 이전 프레임을 처리하는 중이면 이번 프레임은 건너뛴다
    private void sendFrame(byte[] data) {
        if (frameBusy || detector == null || data == null) {
            return;
        }
        frameBusy = true;
        final Frame frame = new Frame.Builder()
                .setImageData(ByteBuffer.wrap(data), previewSize.width, previewSize.height, ImageFormat.NV21)
                .setRotation(rotation).setTimestampMillis(SystemClock.elapsedRealtime()).build();
        frameExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    detector.receiveFrame(frame);
                } catch (Throwable t) {
                    Log.e(TAG, "Exception thrown from receiver.", t);
                } finally {
                    frameBusy = false;
                }
            }
        });
    }

    public synchronized void stop() {
        if (camera != null) {
            camera.stopPreview();
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }

    public void release() {
        stop();
        final Detector<?> releasedDetector = detector;
        if (releasedDetector != null && !frameExecutor.isShutdown()) {
            // 진행 중인 프레임 처리가 끝난 뒤 같은 스레드에서 감지기를 해제한다
            frameExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    releasedDetector.release();
                }
            });
        }
        frameExecutor.shutdown();
    }
}
