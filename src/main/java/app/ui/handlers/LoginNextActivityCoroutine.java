package app.ui.handlers;

import android.content.Intent;

import com.wellatro.cms.thinkingmeme.activity.HomeActivity;
import com.wellatro.cms.thinkingmeme.activity.LoginActivity;

import app.core.AppGlobals;

import base.Unit;
import continuation.Continuation;
import coroutine.ContinuationImpl;
import coroutine.DebugMetadata;
import function.Function2;
import kotlin.Intrinsics;
import result.ResultKt;

/* compiled from: LoginActivity.kt */
@DebugMetadata(c = "com.wellatro.cms.thinkingmeme.activity.LoginActivity$goNextActivity$1", f = "LoginActivity.kt", l = {}, m = "invokeSuspend")
public final class LoginNextActivityCoroutine extends ContinuationImpl implements Function2 {
    public final LoginActivity activity;

    public LoginNextActivityCoroutine(LoginActivity loginActivity, Continuation continuation) {
        super(continuation);
        this.activity = loginActivity;
    }

    public Continuation create(Object obj, Continuation continuation) {
        Intrinsics.checkParameterIsNotNull(continuation, "completion");
        LoginNextActivityCoroutine coroutine = new LoginNextActivityCoroutine(this.activity, continuation);
        return coroutine;
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((LoginNextActivityCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        if (!Intrinsics.areEqual(AppGlobals.USER_INFO.getUser_id(), "") && AppGlobals.USER_INFO.getLevelData().size() > 0) {
            Intent intent = new Intent(this.activity.getContextOrThrow(), HomeActivity.class);
            this.activity.startActivity(intent);
        }
        return Unit.INSTANCE;
    }
}
