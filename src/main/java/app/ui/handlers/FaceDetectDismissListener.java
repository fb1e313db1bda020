/*
 * Decides, when a dialog is dismissed, whether to close the face detection activity; mode is fixed
 * at construction and selects one of two behaviours. Mode 0 finishes only when the dismissed
 * ConfirmDialog has a pendingResult of -1 and handleBack returns true. Any other mode releases the
 * recorder and finishes when pendingResult is -1. In both paths any exception, including a failed
 * cast when the dialog is not a ConfirmDialog, ends the handler silently without finishing.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import app.dialog.ConfirmDialog;
import com.wellatro.cms.thinkingmeme.activity.FaceDetectActivity;

import java.util.Objects;

public final class FaceDetectDismissListener implements DialogInterface.OnDismissListener {
    public final FaceDetectActivity activity;
    public final int mode;

    public FaceDetectDismissListener(FaceDetectActivity faceDetectActivity, int mode) {
        this.mode = mode;
        this.activity = faceDetectActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (this.mode) {
            case 0:
                FaceDetectActivity faceActivity = this.activity;
                int flag = FaceDetectActivity.NONE;
                Objects.requireNonNull(faceActivity);
                try {
                    // Because && short-circuits, handleBack runs only after the pendingResult test
                    // succeeds.
                    if (((ConfirmDialog) dialog).pendingResult == -1 && faceActivity.handleBack()) {
                        faceActivity.finish();
                        return;
                    }
                    return;
                } catch (Exception e) {
                    return;
                }
            default:
                FaceDetectActivity faceActivity2 = this.activity;
                int flag2 = FaceDetectActivity.NONE;
                Objects.requireNonNull(faceActivity2);
                if (dialog != null) {
                    try {
                        if (((ConfirmDialog) dialog).pendingResult == -1) {
                            try {
                                // The release runs before finish. A rethrown failure lands in the
                                // outer catch, so any release error other than interruption leaves
                                // the activity open.
                                faceActivity2.releaseRecorder(true);
                            } catch (Exception e2) {
                                // only an interrupted release is reported here; other errors leave the handler
                                if (!(e2 instanceof InterruptedException)) {
                                    throw e2;
                                }
                                e2.printStackTrace();
                            }
                            faceActivity2.finish();
                            return;
                        }
                        return;
                    } catch (Exception e3) {
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}
