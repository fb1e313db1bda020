/*
 * Coroutine body launched from SplashActivity. It creates a Synchronizer on the activity's
 * context, calls synchronize(true) and returns that call's result as the coroutine result. invoke
 * and create each build a fresh instance bound to the given completion, so every launch has its
 * own state.
 */
package app.ui.handlers;

import com.wellatro.cms.thinkingmeme.activity.SplashActivity;

import app.sync.Synchronizer;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.wellatro.cms.thinkingmeme.activity.SplashActivity$doAsynchor$1", f = "SplashActivity.kt", l = {}, m = "invokeSuspend")
public final class SplashDataCoroutine extends ContinuationImpl implements Function2 {
    public final SplashActivity activity;

    public SplashDataCoroutine(SplashActivity splashActivity, Continuation completion) {
        super(completion);
        this.activity = splashActivity;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return new SplashDataCoroutine(this.activity, (Continuation) completion).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume rethrows here, so synchronization runs only after a successful resume.
        ResultKt.throwOnFailure(result);
        return new Synchronizer(this.activity.getContextOrThrow()).synchronize(true);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new SplashDataCoroutine(this.activity, completion);
    }
}
