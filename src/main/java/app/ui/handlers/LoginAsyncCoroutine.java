/*
 * Coroutine body that runs a full data synchronization for the login screen. create binds a fresh
 * instance to the same activity and the caller's completion. invoke builds one through create and
 * runs invokeSuspend with Unit, and invokeSuspend returns whatever Synchronizer.synchronize
 * yields.
 */
package app.ui.handlers;

import com.wellatro.cms.thinkingmeme.activity.LoginActivity;

import app.sync.Synchronizer;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;

/* compiled from: LoginActivity.kt */
@DebugMetadata(c = "com.wellatro.cms.thinkingmeme.activity.LoginActivity$doAsynchor$1", f = "LoginActivity.kt", l = {}, m = "invokeSuspend")
public final class LoginAsyncCoroutine extends ContinuationImpl implements Function2 {
    public final LoginActivity activity;

    public LoginAsyncCoroutine(LoginActivity loginActivity, Continuation continuation) {
        super(continuation);
        this.activity = loginActivity;
    }

    public Continuation create(Object obj, Continuation continuation) {
        Intrinsics.checkParameterIsNotNull(continuation, "completion");
        LoginAsyncCoroutine coroutine = new LoginAsyncCoroutine(this.activity, continuation);
        return coroutine;
    }

    public final Object invoke(Object obj, Object obj2) {
        // The body has no suspension point, so the call finishes at once and returns the
        // synchronize result.
        return ((LoginAsyncCoroutine) (Continuation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        // Rethrows if the incoming result carries a failure, before any sync starts.
        ResultKt.throwOnFailure(obj);
        return new Synchronizer(this.activity.getContextOrThrow()).synchronize(true);
    }
}
