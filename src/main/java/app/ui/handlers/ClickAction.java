/*
 * One listener class serves three shared click behaviours, chosen by the kind code given at
 * construction. CAMERA_RESULT (0) and FACE_NOOP (2) leave the view unchanged, and FACE_HIDE (1)
 * hides the clicked view.
 */
package app.ui.handlers;

import android.view.View;

import com.wellatro.cms.thinkingmeme.activity.CameraResultActivity;
import com.wellatro.cms.thinkingmeme.activity.FaceDetectActivity;

public final class ClickAction implements View.OnClickListener {
    public static final ClickAction CAMERA_RESULT = new ClickAction(0);
    public static final ClickAction FACE_HIDE = new ClickAction(1);
    public static final ClickAction FACE_NOOP = new ClickAction(2);
    public final int kind;

    public ClickAction(int i) {
        this.kind = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Any kind other than 0 or 1 falls through to the default branch, which changes nothing.
        switch (this.kind) {
            case 0:
                int i = CameraResultActivity.REQUEST_CODE;
                return;
            case 1:
                int i2 = FaceDetectActivity.NONE;
                // GONE also removes the view from layout, so the space it took is given back to
                // its siblings.
                view.setVisibility(View.GONE);
                return;
            default:
                int i3 = FaceDetectActivity.NONE;
                return;
        }
    }
}
