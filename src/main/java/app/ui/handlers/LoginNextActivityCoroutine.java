/*
 * Coroutine body that moves from the login screen to the home screen once a usable user is loaded.
 * create and invoke follow the same chain as the other coroutine handlers: a new instance is bound
 * to the activity and completion, then invokeSuspend runs with Unit. The body only reads the
 * global user and returns Unit whether or not it navigates.
 */
package app.ui.handlers;

import android.content.Intent;

import com.wellatro.cms.thinkingmeme.activity.HomeActivity;
import com.wellatro.cms.thinkingmeme.activity.LoginActivity;

import app.core.AppGlobals;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;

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
        return ((LoginNextActivityCoroutine) (Continuation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Both tests must pass. An id that is exactly empty blocks navigation, while a null id is
        // not equal to "" and passes. An empty level list also blocks navigation and leaves the
        // user on the login screen.
        if (!Intrinsics.areEqual(AppGlobals.user.getUser_id(), "") && AppGlobals.user.getLevelData().size() > 0) {
            Intent intent = new Intent(this.activity.getContextOrThrow(), HomeActivity.class);
            this.activity.startActivity(intent);
        }
        return Unit.INSTANCE;
    }
}
