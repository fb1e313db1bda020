package overlay;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.wellatro.cms.thinkingmeme.vision.camera.CameraFrameOverlay;

/**
 * 스티커 텍스트 입력의 완료 키: 입력한 글을 숨은 텍스트에 옮기고 키보드와 입력창을 닫는다.
 */
public final class EditorActionHandler implements TextView.OnEditorActionListener {
    public final CameraFrameOverlay overlay;

    public EditorActionHandler(CameraFrameOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        overlay.hiddenHintView.setText(view.getText());
        ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        view.setVisibility(View.GONE);
        return true;
    }
}
