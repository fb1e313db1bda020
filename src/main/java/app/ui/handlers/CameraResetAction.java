/*
 * Returns the camera screen to its idle state. The timer text goes back to the timer_value string,
 * the camera executes the no-op CameraStartAction, then recording is finished and canvas
 * visibility is updated, in that order.
 */
package app.ui.handlers;

import android.widget.TextView;

import com.wellatro.cms.thinkingmeme.R;
import com.wellatro.cms.thinkingmeme.activity.CameraActivity;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CameraResetAction extends Lambda implements Function0 {
    public final CameraActivity activity;

    public CameraResetAction(CameraActivity cameraActivity) {
        super(0);
        this.activity = cameraActivity;
    }

    public final Object invoke() {
        TextView text_timer = (TextView) activity.findViewCached(R.id.text_timer);
        Intrinsics.checkExpressionValueIsNotNull(text_timer, "text_timer");
        text_timer.setText(activity.getString(R.string.timer_value));
        CameraActivity.getCamera(this.activity).execute(CameraStartAction.INSTANCE);
        CameraActivity.finishRecording(this.activity);
        CameraActivity.updateCanvasVisibility(this.activity);
        CameraActivity cameraActivity = this.activity;
        // Throws if the activity is null, though the calls above would already have needed it.
        Objects.requireNonNull(cameraActivity);
        return Unit.INSTANCE;
    }
}
