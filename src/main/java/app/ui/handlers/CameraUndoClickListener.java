/*
 * Click listener whose switch value picks one of three actions: ask to undo a recorded video,
 * resume CameraResultActivity playback, or hide FaceDetectActivity's camera guide. The last two
 * mirror the pausing and guide-showing cases of CameraFaceClickListener.
 */
package app.ui.handlers;

import android.view.View;

import com.wellatro.cms.thinkingmeme.R;
import com.wellatro.cms.thinkingmeme.activity.CameraResultActivity;
import com.wellatro.cms.thinkingmeme.activity.FaceDetectActivity;

import app.dialog.ConfirmDialog;

public final class CameraUndoClickListener implements View.OnClickListener {
    // Selects which of the three click actions this listener performs.
    public final int $switching_field;
    public final BaseActivity this$0;

    public CameraUndoClickListener(BaseActivity obj, int i) {
        this.$switching_field = i;
        this.this$0 = obj;
    }

    @Override
    public final void onClick(View view) {
        // As in CameraFaceClickListener, the value must match the activity type passed in, or the
        // cast fails.
        switch (this.$switching_field) {
            case 0:
                CameraResultActivity activity = (CameraResultActivity) this.this$0;
                // The dialog cannot be closed with back or an outside touch. Whatever happens
                // after it is dismissed is handled by CameraResultDismissListener in mode 1.
                ConfirmDialog confirmDialog = new ConfirmDialog(activity);
                confirmDialog.setCancelable(false);
                confirmDialog.setBodyText(activity.getString(R.string.alert_video_undo));
                confirmDialog.showLeftButton(activity.getString(R.string.button_cancel));
                confirmDialog.showRightButton(activity.getString(R.string.button_confirm));
                confirmDialog.setOnDismissListener(new CameraResultDismissListener(activity, 1));
                confirmDialog.show();
                return;
            case 1:
                ((CameraResultActivity) this.this$0).player.setPlayWhenReady(true);
                return;
            default:
                ((FaceDetectActivity) this.this$0).cameraGuide.setVisibility(View.GONE);
                return;
        }
    }
}
