/*
 * Handles the dismissal of a ConfirmDialog over CameraResultActivity in one of two ways, chosen by
 * mode. In both, a pendingResult of -1 deletes the photo file. Mode 0 then calls onPhotoDeleted
 * and keeps the activity open, while every other mode finishes the activity. Other results, and
 * any exception, leave the file and the activity as they were.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.wellatro.cms.thinkingmeme.activity.CameraResultActivity;

import app.dialog.ConfirmDialog;

import java.util.Objects;

public final class CameraResultDismissListener implements DialogInterface.OnDismissListener {
    /**
     * 0 selects the stay-open path; any other value, such as 1, selects the finishing path.
     */
    public final int mode;
    public final CameraResultActivity activity;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch(this.mode) {
            case 0:
                CameraResultActivity cameraResultActivity = this.activity;
                int defaultValue = CameraResultActivity.DEFAULT_VALUE;
                Objects.requireNonNull(cameraResultActivity);
                try {
                    if (((ConfirmDialog) dialogInterface).pendingResult == -1) {
                        cameraResultActivity.getPhotoFile().delete();
                        cameraResultActivity.onPhotoDeleted();
                        return;
                    }
                    return;
                } catch (Exception unused) {
                    return;
                }
            default:
                CameraResultActivity cameraResultActivity2 = this.activity;
                int defaultValue2 = CameraResultActivity.DEFAULT_VALUE;
                Objects.requireNonNull(cameraResultActivity2);
                try {
                    if (((ConfirmDialog) dialogInterface).pendingResult == -1) {
                        cameraResultActivity2.getPhotoFile().delete();
                        // If getPhotoFile or delete throws, finish is never reached and the
                        // activity stays open, because the catch just returns.
                        cameraResultActivity2.finish();
                        return;
                    }
                    return;
                } catch (Exception unused2) {
                    return;
                }
        }
    }

    public CameraResultDismissListener(CameraResultActivity cameraResultActivity, int mode) {
        this.mode = mode;
        this.activity = cameraResultActivity;
    }
}
