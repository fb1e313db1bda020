/*
 * Handles touches on the overlay's background layout by hiding every sticker's border, delete
 * button and controls, and, when a listener is set, hiding the activity's info toast if it is
 * shown and selecting menu 1.
 */
package com.wellatro.cms.thinkingmeme.vision.camera;

import android.view.MotionEvent;
import android.view.View;

import com.wellatro.cms.thinkingmeme.activity.FaceDetectActivity;

import app.ui.handlers.FaceDetectOverlayListener;

/**
 * 카메라 오버레이 터치 이벤트 핸들러
 */
public final class CameraTouchListener implements View.OnTouchListener {

    public final CameraFrameOverlay overlay;

    public CameraTouchListener(CameraFrameOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        overlay.hideStickerControls();
        if (overlay.stickerListener != null) {
            // The listener must be a FaceDetectOverlayListener, because any other OverlayListener
            // makes this cast throw.
            FaceDetectOverlayListener listener = (FaceDetectOverlayListener)overlay.stickerListener;
            FaceDetectActivity activity = listener.activity;
            if (activity.toastInfo.getVisibility() == View.VISIBLE) activity.toastInfo.setVisibility(View.GONE);
            if (activity.currentMenu != 1) activity.selectMenu(1);
        }
        return true;
    }
}
