/*
 * Deletes the photo of a CameraResultActivity when a ConfirmDialog over it closes with
 * pendingResult -1, then calls onPhotoDeleted. Any other result leaves the file alone. Exceptions
 * from the cast, the delete or the callback are all swallowed, so a dismiss never crashes the
 * activity.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.wellatro.cms.thinkingmeme.activity.CameraResultActivity;

import app.dialog.ConfirmDialog;

import java.util.Objects;

public final class CameraResultCleanupListener implements DialogInterface.OnDismissListener {
    public final CameraResultActivity activity;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        CameraResultActivity cameraResultActivity = this.activity;
        int defaultValue = CameraResultActivity.DEFAULT_VALUE;
        Objects.requireNonNull(cameraResultActivity);
        try {
            // The dismissed dialog must be a ConfirmDialog. Any other DialogInterface throws
            // ClassCastException, which the catch absorbs, so nothing is deleted.
            if (((ConfirmDialog) dialogInterface).pendingResult == -1) {
                cameraResultActivity.getPhotoFile().delete();
                cameraResultActivity.onPhotoDeleted();
            }
        } catch (Exception unused) {
        }
    }

    public CameraResultCleanupListener(CameraResultActivity cameraResultActivity) {
        this.activity = cameraResultActivity;
    }
}
