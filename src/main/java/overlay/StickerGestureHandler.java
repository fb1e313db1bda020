package overlay;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.wellatro.cms.thinkingmeme.vision.camera.CameraFrameOverlay;
import com.wellatro.cms.thinkingmeme.vision.camera.Sticker;

/**
 * 스티커 터치: 누르면 선택(테두리, 삭제, 크기 핸들 표시), 끌면 이동, 크기 핸들을 끌면 크기 조절.
 * 녹화 중에는 스티커를 건드리지 않는다.
 */
public final class StickerGestureHandler implements View.OnTouchListener {
    public final CameraFrameOverlay overlay;
    public float lastX;
    public float lastY;

    public StickerGestureHandler(CameraFrameOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        Sticker sticker = (Sticker) (view instanceof Sticker ? view : view.getParent());
        if (sticker.recording) {
            return false;
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) sticker.getLayoutParams();
        int dx = (int) (event.getRawX() - lastX);
        int dy = (int) (event.getRawY() - lastY);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            overlay.hideStickerControls();
            overlay.selectedSticker = sticker;
            sticker.borderView.setVisibility(View.VISIBLE);
            sticker.deleteButton.setVisibility(View.VISIBLE);
            sticker.controlsView.setVisibility(View.VISIBLE);
            sticker.bringToFront();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && view == sticker) {
            params.leftMargin += dx;
            params.topMargin += dy;
            sticker.setLayoutParams(params);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            params.width = Math.max(sticker.controlsView.getWidth() * 2, sticker.getWidth() + dx);
            params.height = Math.max(sticker.controlsView.getHeight() * 2, sticker.getHeight() + dy);
            sticker.setLayoutParams(params);
        }
        lastX = event.getRawX();
        lastY = event.getRawY();
        return true;
    }
}
