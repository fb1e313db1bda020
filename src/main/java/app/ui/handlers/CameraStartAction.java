package app.ui.handlers;

import com.wellatro.cms.thinkingmeme.activity.CameraActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CameraStartAction extends Lambda implements Function0 {
    public static final CameraStartAction INSTANCE = new CameraStartAction();

    public CameraStartAction() {
        super(0);
    }

    public final Object invoke() {
        CameraActivity.Settings2 settings2 = CameraActivity.settings;
        int cameraFacing = CameraActivity.cameraFacing;
        //do nothing
        return Unit.INSTANCE;
    }
}
