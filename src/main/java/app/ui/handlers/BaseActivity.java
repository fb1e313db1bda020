package app.ui.handlers;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 앱 화면 공통 기반 액티비티 (PenActivity, FaceDetectActivity ...).
 * 진행 다이얼로그는 PenActivity 가 구현한다.
 */
public class BaseActivity extends AppCompatActivity {
    public boolean isCreated = false;

    public Context getContextOrThrow() {
        return this;
    }

    public Context getActivityContext() {
        return this;
    }

    public Context currentContext() {
        return this;
    }

    public void showProgress(String desc) {
    }

    public final void showProgress() {
        showProgress("");
    }

    public void dismissProgress() {
    }

    public final void hideProgress() {
        dismissProgress();
    }

    // 공백과 대소문자를 무시하고 비교 (PenActivity.isSameValue 와 같다)
    public boolean equalsNormalized(String value1, String value2) {
        return value1.trim().toLowerCase().equals(value2.trim().toLowerCase());
    }
}
