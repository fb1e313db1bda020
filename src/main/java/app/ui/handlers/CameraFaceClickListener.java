package app.ui.handlers;

import android.view.View;

import com.wellatro.cms.thinkingmeme.activity.CameraResultActivity;
import com.wellatro.cms.thinkingmeme.activity.FaceDetectActivity;

public final class CameraFaceClickListener implements View.OnClickListener {
    // Selects which of the three click actions this listener performs.
    public final int $switching_field;
    public final e.f_2 this$0;

    public CameraFaceClickListener(e.f_2 obj, int i) {
        this.$switching_field = i;
        this.this$0 = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.$switching_field) {
            case 0:
                CameraResultActivity activity = (CameraResultActivity) this.this$0;
                if (activity.player.i()) {
                    activity.player.b(false);
                }
                return;
            case 1:
                ((CameraResultActivity) this.this$0).player.b(false);
                return;
            default:
                ((FaceDetectActivity) this.this$0).cameraGuide.setVisibility(0);
                return;
        }
    }
}
