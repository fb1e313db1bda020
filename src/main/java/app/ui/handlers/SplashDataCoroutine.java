package app.ui.handlers;

import com.wellatro.cms.thinkingmeme.activity.SplashActivity;

import app.sync.Synchronizer;

@ab.e_2(c = "com.wellatro.cms.thinkingmeme.activity.SplashActivity$doAsynchor$1", f = "SplashActivity.kt", l = {}, m = "invokeSuspend")
public final class SplashDataCoroutine extends ab.h implements eb.p_2 {
    public final SplashActivity activity;

    public SplashDataCoroutine(SplashActivity splashActivity, ya.d_2 completion) {
        super(completion);
        this.activity = splashActivity;
    }

    @Override
    public final Object d(Object scope, Object completion) {
        return new SplashDataCoroutine(this.activity, (ya.d_2) completion).j(va.f_2.a);
    }

    @Override
    public final Object j(Object result) {
        b4.f_2.A(result);
        return new Synchronizer(this.activity.getContextOrThrow()).synchronize(true);
    }

    @Override
    public final ya.d_2<va.f_2> a(Object value, ya.d_2<?> completion) {
        return (ya.d_2<va.f_2>) (ya.d_2) new SplashDataCoroutine(this.activity, completion);
    }
}
