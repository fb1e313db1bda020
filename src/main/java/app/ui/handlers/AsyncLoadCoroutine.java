package app.ui.handlers;

import com.wellatro.cms.thinkingmeme.activity.NoteActivity;

import app.sync.Synchronizer;

@ab.e_2(c = "com.wellatro.cms.thinkingmeme.activity.NoteActivity$doAsynchor$1", f = "NoteActivity.kt", l = {}, m = "invokeSuspend")
public final class AsyncLoadCoroutine extends ab.h implements eb.p_2 {
    public final NoteActivity this$0;

    public AsyncLoadCoroutine(NoteActivity noteActivity, ya.d_2 continuation) {
        super(continuation);
        this.this$0 = noteActivity;
    }

    @Override
    public final ya.d_2<va.f_2> a(Object obj, ya.d_2<?> continuation) {
        return (ya.d_2<va.f_2>) (ya.d_2) new AsyncLoadCoroutine(this.this$0, continuation);
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        return ((AsyncLoadCoroutine) a(obj, (ya.d_2) obj2)).j(va.f_2.a);
    }

    @Override
    public final Object j(Object obj) {
        b4.f_2.A(obj);
        return new Synchronizer(this.this$0.getContextOrThrow()).synchronize(false);
    }
}
