/*
 * Implements the camera frame overlay listener interface and stores only the face-detection
 * activity it was built with; it declares no methods of its own.
 */
package app.ui.handlers;

import com.wellatro.cms.thinkingmeme.activity.FaceDetectActivity;
import com.wellatro.cms.thinkingmeme.vision.camera.CameraFrameOverlay;

public final class FaceDetectOverlayListener implements CameraFrameOverlay.OverlayListener {

    public final FaceDetectActivity activity;

    public FaceDetectOverlayListener(FaceDetectActivity activity) {
        this.activity = activity;
    }
}
