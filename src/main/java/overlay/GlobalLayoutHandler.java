package overlay;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.wellatro.cms.thinkingmeme.vision.camera.CameraFrameOverlay;

/**
 * 키보드가 내려가면 스티커 텍스트 입력창의 포커스를 푼다.
 */
public final class GlobalLayoutHandler implements ViewTreeObserver.OnGlobalLayoutListener {
    public final CameraFrameOverlay overlay;

    public GlobalLayoutHandler(CameraFrameOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void onGlobalLayout() {
        View root = overlay.inputText.getRootView();
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        boolean keyboardShown = root.getHeight() - visible.height() > root.getHeight() / 4;
        if (!keyboardShown && overlay.inputText.hasFocus()) {
            overlay.inputText.clearFocus();
        }
    }
}
