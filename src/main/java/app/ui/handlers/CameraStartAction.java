/*
 * A shared zero-argument callback that does nothing and returns Unit, for callers that must pass
 * an action but need no work done.
 */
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
        //do nothing
        return Unit.INSTANCE;
    }
}
