/*
 * Click listener shared by CameraResultActivity and FaceDetectActivity; the switch value given at
 * construction fixes its action. It either pauses the result player or shows FaceDetectActivity's
 * camera guide.
 */
package app.ui.handlers;

import android.view.View;

import com.wellatro.cms.thinkingmeme.activity.CameraResultActivity;
import com.wellatro.cms.thinkingmeme.activity.FaceDetectActivity;

public final class CameraFaceClickListener implements View.OnClickListener {
    // Selects which of the three click actions this listener performs.
    public final int $switching_field;
    public final BaseActivity this$0;

    public CameraFaceClickListener(BaseActivity obj, int i) {
        this.$switching_field = i;
        this.this$0 = obj;
    }

    @Override
    public final void onClick(View view) {
        // Each case casts to a specific activity, so pairing a switch value with the wrong
        // activity throws ClassCastException on click.
        switch (this.$switching_field) {
            // Pauses only if the player is currently playing.
            case 0:
                CameraResultActivity activity = (CameraResultActivity) this.this$0;
                if (activity.player.isPlaying()) {
                    activity.player.setPlayWhenReady(false);
                }
                return;
            // Pauses without checking the player's state.
            case 1:
                ((CameraResultActivity) this.this$0).player.setPlayWhenReady(false);
                return;
            default:
                ((FaceDetectActivity) this.this$0).cameraGuide.setVisibility(View.VISIBLE);
                return;
        }
    }
}
