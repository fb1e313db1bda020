/*
 * A coroutine body that runs a Synchronizer on the project list activity's context with
 * synchronize(false) and returns the result. invokeSuspend, invoke and run all reach this same
 * call. run casts the result to ResponseMessage for callers outside a coroutine. The
 * CoroutineScope constructor ignores its scope and builds the task with no continuation.
 */
package app.ui.handlers;

import com.wellatro.cms.thinkingmeme.activity.ProjectListActivity;
import app.sync.Synchronizer;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import com.wellatro.cms.thinkingmeme.gateway.response.ResponseMessage;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.wellatro.cms.thinkingmeme.activity.ProjectListActivity$doAsynchor$1", f = "ProjectListActivity.kt", l = {}, m = "invokeSuspend")
public final class ProjectListLoadTask extends ContinuationImpl implements Function2 {
    public final ProjectListActivity activity;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Continuation completion = (Continuation) obj2;
        Intrinsics.checkNotNullParameter(completion, "completion");
        ProjectListActivity projectListActivity;
        // create() and invokeSuspend() folded together
        new ProjectListLoadTask(projectListActivity = this.activity, completion);
        // Unit is never a failure result, so this check always passes.
        ResultKt.throwOnFailure(Unit.INSTANCE);
        return new Synchronizer(projectListActivity.getActivityContext()).synchronize(false);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        return new Synchronizer(this.activity.getActivityContext()).synchronize(false);
    }

    public ProjectListLoadTask(ProjectListActivity projectListActivity, Continuation continuation) {
        super(continuation);
        this.activity = projectListActivity;
    }

    // ProjectSubmitDismissListener 가 runBlocking 블록 안에서 부르는 형태
    public ProjectListLoadTask(CoroutineScope scope, ProjectListActivity projectListActivity) {
        this(projectListActivity, null);
    }

    public final ResponseMessage run() {
        // Passing Unit lets the failure check pass, and synchronize then runs on the calling
        // thread. A result that is not a ResponseMessage throws ClassCastException.
        return (ResponseMessage) invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        Intrinsics.checkNotNullParameter(continuation, "completion");
        return (Continuation<Unit>) (Continuation) new ProjectListLoadTask(this.activity, continuation);
    }
}
