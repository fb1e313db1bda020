/*
 * Builds the CameraResult that configures a CameraActivity screen. Each call takes a frame mode, a
 * payload and an illuminate callback, and chains CameraResult.Builder calls to register one entry
 * per context-action class. Some entries get a concrete action and others get null. It then builds
 * the result. The activity captured at construction supplies the builder's activity, the thinking
 * flag and the string resources. The flag is read again on every call, so one handler tracks later
 * changes to it.
 */
package app.ui.handlers;

import com.wellatro.cms.thinkingmeme.R;
import com.wellatro.cms.thinkingmeme.activity.CameraActivity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import youth.edu.cameraresult.CameraResult;
import kotlin.Unit;
import youth.edu.cameraresult.action.AssessmentAction;
import youth.edu.cameraresult.action.BackAction;
import youth.edu.cameraresult.action.CameraAction;
import youth.edu.cameraresult.action.CopyAction;
import youth.edu.cameraresult.action.EnlargeAction;
import youth.edu.cameraresult.action.IlluminateAction;
import youth.edu.cameraresult.action.ShareAction;

public final class CameraActivityHandler extends Lambda<CameraResult> implements Function3<CameraActivity.Settings2.CameraFrameMode, Object, Function1<? super Integer, ? extends Unit>, CameraResult> {
    /**
     * Kept for the life of the handler and read on every invoke; it is not copied at construction.
     */
    public final CameraActivity this$0;

    public CameraActivityHandler(CameraActivity cameraActivity) {
        // The arity of 3 matches the three parameters of invoke.
        super(3);
        this.this$0 = cameraActivity;
    }

    @Override
    public final CameraResult invoke(CameraActivity.Settings2.CameraFrameMode mode, Object payload, Function1<? super Integer, ? extends Unit> illuminateFn) {
        Intrinsics.checkNotNullParameter(mode, "mode");
        Intrinsics.checkNotNullParameter(payload, "payload");
        Intrinsics.checkNotNullParameter(illuminateFn, "illuminateFn");
        // When getIs_thinking() is true, the share text, the close label and the flags given to
        // AssessmentAction and EnlargeAction all switch to their thinking variants. The payload
        // becomes the result data only in RESULT mode; any other mode stores an empty string, so a
        // payload passed there is dropped.
        CameraResult build = new CameraResult.Builder().setActivity(this.this$0).setCameraMode(mode).setContextAction(youth.edu.cameraresult.action.CopyAction.class, new CopyAction(false)).setContextAction(youth.edu.cameraresult.action.ShareAction.class, new ShareAction(this.this$0.getIs_thinking() ? "•  계산 과정을 스마트폰에 보관해요." : "•  In-App 기록을 스마트폰에 보관해요.")).setContextAction(youth.edu.cameraresult.action.SearchAction.class, null).setContextAction(youth.edu.cameraresult.action.EssayAction.class, null).setContextAction(youth.edu.cameraresult.action.TranslateAction.class, null).setContextAction(youth.edu.cameraresult.action.AssessmentAction.class, new AssessmentAction(this.this$0.getIs_thinking())).setContextAction(youth.edu.cameraresult.action.ArGameAction.class, null).setContextAction(youth.edu.cameraresult.action.IlluminateAction.class, new IlluminateAction(illuminateFn)).setContextAction(youth.edu.cameraresult.action.InvokeAction.class, null).setContextAction(youth.edu.cameraresult.action.BackAction.class, new BackAction(this.this$0.getString(R.string.str_menu_back_label), this.this$0.getString(this.this$0.getIs_thinking() ? R.string.str_menu_close_thinkingmeme : R.string.str_menu_close_takephoto))).setContextAction(youth.edu.cameraresult.action.CameraAction.class, new CameraAction()).setContextAction(youth.edu.cameraresult.action.EnlargeAction.class, new EnlargeAction(this.this$0.getIs_thinking())).setData(mode == CameraActivity.Settings2.CameraFrameMode.RESULT ? payload : "").build();
        // If build() returns null, this throws NullPointerException instead of handing null to a
        // Kotlin caller.
        Intrinsics.checkNotNullExpressionValue(build, "CameraResult.Builder()\n …                 .build()");
        return build;
    }
}
