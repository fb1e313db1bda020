package recording;

import android.app.Activity;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;

import app.core.AppGlobals;
import callbacks.RecordCallback;
import camerasource.VideoCameraSource;

/**
 * 얼굴 인식 화면의 동영상 녹화기.
 * 카메라 소스의 카메라를 MediaRecorder 로 녹화해 촬영 임시 폴더(diary/video, AR 저장소가 돌아올 때 비운다)에 ar_video_<시각>.mp4 로
 * 남기고, 타이머와 진행바를 갱신한다. 저장은 촬영 결과 화면(CameraResultActivity)이 ar_save_path 로 한다.
 */
@SuppressWarnings("deprecation")
public class VideoRecorder {
    private static final String TAG = "VideoRecorder";
    // 녹화 한도 300초 (카메라 녹화와 같다)
    public static final long MAX_DURATION = 300000L;

    public final Activity activity;
    public final VideoCameraSource cameraSource;
    public RecordCallback callback;
    public MediaRecorder mediaRecorder;
    public Camera camera;
    public File outputFile;
    public long elapsedTime = 0L;
    public long startedAt = 0L;
    public ProgressBar progressBar;
    public TextView timerView;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            elapsedTime = SystemClock.elapsedRealtime() - startedAt;
            long seconds = Math.min(elapsedTime, MAX_DURATION) / 1000;
            if (timerView != null) timerView.setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
            if (progressBar != null) progressBar.setProgress((int) (Math.min(elapsedTime, MAX_DURATION) * progressBar.getMax() / MAX_DURATION));
            handler.postDelayed(this, 200);
        }
    };

    public VideoRecorder(Activity activity, VideoCameraSource cameraSource) {
        this.activity = activity;
        this.cameraSource = cameraSource;
    }

    /**
     * 녹화 시작. 준비에 실패하면 false
     */
    public boolean start(Camera camera) {
        try {
            outputFile = new File(AppGlobals.STORAGE_PATH + File.separator + "diary" + File.separator + "video", String.format("ar_video_%s.mp4", System.currentTimeMillis()));
            outputFile.getParentFile().mkdirs();
            this.camera = camera;
            camera.unlock();
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setCamera(camera);
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setVideoSize(cameraSource.previewSize.width, cameraSource.previewSize.height);
            mediaRecorder.setVideoEncodingBitRate(4000000);
            mediaRecorder.setOrientationHint(cameraSource.rotation * 90);
            mediaRecorder.setMaxDuration((int) MAX_DURATION);
            mediaRecorder.setOutputFile(outputFile.getPath());
            mediaRecorder.prepare();
            mediaRecorder.start();
            elapsedTime = 0L;
            startedAt = SystemClock.elapsedRealtime();
            handler.post(ticker);
            return true;
        } catch (Exception e) {
            Log.e(TAG, "녹화 시작 실패", e);
            release();
            return false;
        }
    }

    public void pause() {
        handler.removeCallbacks(ticker);
        elapsedTime = SystemClock.elapsedRealtime() - startedAt;
        mediaRecorder.pause();
    }

    public void resume() {
        mediaRecorder.resume();
        startedAt = SystemClock.elapsedRealtime() - elapsedTime;
        handler.post(ticker);
    }

    /**
     * 녹화를 끝내고 파일을 닫는다. 카메라는 다시 카메라 소스가 쓴다
     */
    public void release() {
        handler.removeCallbacks(ticker);
        if (mediaRecorder != null) {
            try {
                mediaRecorder.stop();
            } catch (RuntimeException e) {
                Log.e(TAG, "녹화 중지 실패", e);
            }
            mediaRecorder.release();
            mediaRecorder = null;
        }
        if (camera != null) {
            try {
                camera.lock();
            } catch (RuntimeException ignored) {
            }
            camera = null;
        }
    }
}
