package app.ui.handlers;

import app.common.AppLogger;
import app.lesson.LessonPage;
import app.sync.SaveLessonPageTask;
import app.sync.Synchronizer;
import com.wellatro.cms.thinkingmeme.activity.NoteActivity;
import com.wellatro.cms.thinkingmeme.model.ItemPageComponent;

/* compiled from: NoteActivity.kt */
@ab.e_2(c = "com.wellatro.cms.thinkingmeme.activity.NoteActivity$doUpdateSubmitPage$1", f = "NoteActivity.kt", l = {}, m = "invokeSuspend")
public final class SubmitPageUpdate extends ab.h implements eb.p_2 {
    public final NoteActivity activity;
    public final ItemPageComponent component;

    public SubmitPageUpdate(NoteActivity noteActivity, ItemPageComponent itemPageComponent, ya.d_2 completion) {
        super(completion);
        this.activity = noteActivity;
        this.component = itemPageComponent;
    }

    @Override
    public final ya.d_2<va.f_2> a(Object value, ya.d_2<?> completion) {
        f2.b_2.l(completion, "completion");
        return (ya.d_2) new SubmitPageUpdate(this.activity, this.component, completion);
    }

    @Override
    public final Object d(Object scope, Object completion) {
        ya.d_2 continuation = (ya.d_2) completion;
        f2.b_2.l(continuation, "completion");
        new SubmitPageUpdate(this.activity, this.component, continuation).j(va.f_2.a);
        return va.f_2.a;
    }

    @Override
    public final Object j(Object $result) {
        b4.f_2.A($result);
        Synchronizer sync = new Synchronizer(this.activity.getContext());
        AppLogger.logInfo("!!lessonPageDao : " + this.component.getLessonComponent().subComNm + " " + this.component.getLessonComponent().comId + " " + this.component.getLessonComponent().subComId);
        LessonPage lessonPage = this.component.getLessonComponent();
        f2.b_2.k(lessonPage, "page.lessonComponent");
        g9.h.q(new SaveLessonPageTask(sync, lessonPage, null));
        return va.f_2.a;
    }
}
