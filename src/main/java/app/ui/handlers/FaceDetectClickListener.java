package app.ui.handlers;

import android.view.View;

import com.wellatro.cms.thinkingmeme.activity.FaceDetectActivity;

public final class FaceDetectClickListener implements View.OnClickListener {
    /**
     * Stateless, so one shared instance serves every view.
     */
    public static final FaceDetectClickListener INSTANCE = new FaceDetectClickListener();

    // the click only touches the activity class and has no other effect
    @Override
    public final void onClick(View view) {
        int buttonId = FaceDetectActivity.NONE;
    }
}
