package tasks;

import android.app.Activity;

/**
 * 화면에서 늦게 실행하는 작업.
 * 5: 녹화를 마치고 저장한 뒤 화면을 닫는다 (AR 저장소로 돌아간다).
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
            activity.finish();
        }
    }
}
