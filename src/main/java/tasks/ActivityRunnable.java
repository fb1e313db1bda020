package tasks;

import android.app.Activity;
import android.content.Intent;

import com.wellatro.cms.thinkingmeme.activity.CameraResultActivity;
import com.wellatro.cms.thinkingmeme.activity.FaceDetectActivity;

/**
 * 화면에서 늦게 실행하는 작업.
 * 5: 녹화를 마치면 촬영 결과 화면(재생, AR 폴더와 갤러리에 저장, 삭제)을 열고 얼굴 인식 화면을 닫는다.
 */
public final class ActivityRunnable implements Runnable {
    public final Activity activity;
    public final int kind;

    public ActivityRunnable(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 5 && !activity.isFinishing()) {
            activity.startActivity(new Intent(activity, CameraResultActivity.class)
                    .putExtra("video_path", ((FaceDetectActivity) activity).recorder.outputFile.getPath())
                    .putExtra("ar_save_path", activity.getIntent().getStringExtra("ar_save_path")));
            activity.finish();
        }
    }
}
