/*
 * Zero-argument callback that opens face detection on the AR storage activity, first asking for
 * camera and microphone access when the activity's check reports it missing. After a request, the
 * user's answer goes to the activity under its permissionRequestCode, not to this class.
 */
package app.ui.handlers;

import android.os.Build;

import com.wellatro.cms.thinkingmeme.activity.ARStorageActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Requests CAMERA and RECORD_AUDIO permissions when needed,
 * otherwise opens face detection.
 */
public final class CameraPermissionRequest extends Lambda implements Function0 {

    public final ARStorageActivity activity;

    /**
     * Requests permissions (if needed) and opens face detection when granted.
     */
    public final void requestPermission() {
        String[] permissions = {"android.permission.CAMERA", "android.permission.RECORD_AUDIO"};
        // Below API 23 permissions are granted at install time, so there is nothing to ask at run
        // time.
        if (Build.VERSION.SDK_INT < 23) {
            this.activity.openFaceDetect();
            return;
        }
        if (this.activity.checkPermissions(permissions) != 0) {
            // Raised just before the request, since the system permission dialog pauses and then
            // resumes the activity.
            this.activity.skipNextResumeB = true;
            this.activity.requestPermissions(permissions, this.activity.permissionRequestCode);
        } else {
            this.activity.openFaceDetect();
        }
    }

    @Override
    public final Object invoke() {
        this.requestPermission();
        return Unit.INSTANCE;
    }

    public CameraPermissionRequest(ARStorageActivity activity) {
        super(0);
        this.activity = activity;
    }
}
