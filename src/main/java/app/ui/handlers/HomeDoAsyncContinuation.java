/*
 * Runs the home screen's background synchronization as a coroutine body. create builds a fresh
 * continuation bound to the same activity. invokeSuspend rethrows a failed resume result, then
 * runs a Synchronizer over the activity's context with false. The value returned by synchronize
 * becomes the body's result.
 */
package app.ui.handlers;

import com.wellatro.cms.thinkingmeme.activity.HomeActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import app.sync.Synchronizer;

@DebugMetadata(c = "com.wellatro.cms.thinkingmeme.activity.HomeActivity$doAsynchor$1", f = "HomeActivity.kt", l = {}, m = "invokeSuspend")
public final class HomeDoAsyncContinuation extends ContinuationImpl implements Function2 {
    public final HomeActivity activity;

    @Override
    public final Object invoke(Object o, Object o2) {
        Continuation completion = (Continuation) o2;
        Intrinsics.checkNotNullParameter(completion, "completion");
        new HomeDoAsyncContinuation(this.activity, completion);
        // Unit is never a failure result, so this check passes and synchronization runs at once
        // with this instance's activity.
        ResultKt.throwOnFailure(Unit.INSTANCE);
        return new Synchronizer(this.activity.getContextOrThrow()).synchronize(false);
    }
    @Override
    public final Object invokeSuspend(Object o) {
        // A failed result delivered on resume is rethrown here, so synchronization starts only
        // after a successful resume.
        ResultKt.throwOnFailure(o);
        return new Synchronizer(this.activity.getContextOrThrow()).synchronize(false);
    }

    public HomeDoAsyncContinuation(HomeActivity activity, Continuation continuation) {
        super(continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        Intrinsics.checkNotNullParameter(continuation, "completion");
        // Each start gets its own continuation bound to the same activity, so no state is carried
        // between runs.
        return (Continuation<Unit>) (Continuation) new HomeDoAsyncContinuation(this.activity, continuation);
    }
}
