package app.ui.handlers;

import com.wellatro.cms.thinkingmeme.activity.NoteActivitySummer2022;
import com.wellatro.cms.thinkingmeme.model.ItemPageComponent;

import app.common.AppLogger;
import app.lesson.LessonPage;
import app.sync.SaveLessonPageTask;
import app.sync.Synchronizer;

@ab.e_2(c = "com.wellatro.cms.thinkingmeme.activity.NoteActivitySummer2022$doUpdateSubmitPage$1", f = "NoteActivitySummer2022.kt", l = {}, m = "invokeSuspend")
public final class SubmitPageCoroutine extends ab.h implements eb.p_2 {
    public final ItemPageComponent $page;
    public final NoteActivitySummer2022 this$0;

    public SubmitPageCoroutine(NoteActivitySummer2022 noteActivitySummer2022, ItemPageComponent itemPageComponent, ya.d_2 continuation) {
        super(continuation);
        this.this$0 = noteActivitySummer2022;
        this.$page = itemPageComponent;
    }

    @Override
    public final ya.d_2<va.f_2> a(Object obj, ya.d_2<?> continuation) {
        return (ya.d_2<va.f_2>) (ya.d_2) new SubmitPageCoroutine(this.this$0, this.$page, continuation);
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        return ((SubmitPageCoroutine) a(obj, (ya.d_2) obj2)).j(va.f_2.a);
    }

    @Override
    public final Object j(Object obj) {
        b4.f_2.A(obj);
        Synchronizer synchronizer = new Synchronizer(this.this$0.getContextOrThrow());
        AppLogger.logInfo("!!lessonPageDao : " + this.$page.getLessonComponent().subComNm + " " + this.$page.getLessonComponent().comId + " " + this.$page.getLessonComponent().subComId);
        LessonPage lessonComponent = this.$page.getLessonComponent();
        g9.h.q(new SaveLessonPageTask(synchronizer, lessonComponent, null));
        return va.f_2.a;
    }
}
