package app.ui.handlers;

import com.wellatro.cms.thinkingmeme.activity.LoginActivity;

import app.sync.Synchronizer;

import base.Unit;
import continuation.Continuation;
import coroutine.ContinuationImpl;
import coroutine.DebugMetadata;
import function.Function2;
import kotlin.Intrinsics;
import result.ResultKt;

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
        return ((LoginAsyncCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        return new Synchronizer(this.activity.getContextOrThrow()).synchronize(true);
    }
}
