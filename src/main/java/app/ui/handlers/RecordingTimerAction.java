/*
 * Advances the recording clock by one second per call and shows it as minutes and seconds in the
 * timer text.
 */
package app.ui.handlers;

import android.widget.TextView;
import android.widget.Toast;

import com.wellatro.cms.thinkingmeme.R;
import com.wellatro.cms.thinkingmeme.activity.CameraActivity;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RecordingTimerAction extends Lambda implements Function0 {
    public final CameraActivity activity;

    public RecordingTimerAction(CameraActivity cameraActivity) {
        super(0);
        this.activity = cameraActivity;
    }

    public final Object invoke() {
        // elapsedTime is static on CameraActivity, so it is shared by every instance and persists
        // between calls.
        CameraActivity.elapsedTime += 1000;
        CameraActivity cameraActivity = this.activity;
        Objects.requireNonNull(cameraActivity);
        // Whole hours are removed before splitting: 3725000 ms gives 3725 s, minus 3600 leaves
        // 125, shown as 02:05.
        int i2 = (int) (CameraActivity.elapsedTime / ((long) 1000));
        int i3 = i2 - (((i2 / 3600) * 60) * 60);
        int i4 = i3 / 60;
        int i5 = i3 - (i4 * 60);
        TextView text_timer = (TextView) cameraActivity.findViewCached(R.id.text_timer);
        Intrinsics.checkExpressionValueIsNotNull(text_timer, "text_timer");
        Object[] objArr = {Integer.valueOf(i4), Integer.valueOf(i5)};
        MiscUtils.formatIntoView(objArr, 2, "%02d:%02d", "java.lang.String.format(format, *args)", text_timer);
        // shows the warning five seconds before the 300 second limit
        if (CameraActivity.elapsedTime == 295000L) {
            // Each call adds exactly 1000, so this equality holds on a single tick only.
            Toast.makeText(this.activity.getContextOrThrow(), this.activity.getString(R.string.camera_recording_end_before_5sec), Toast.LENGTH_SHORT).show();
        }
        return Unit.INSTANCE;
    }
}
