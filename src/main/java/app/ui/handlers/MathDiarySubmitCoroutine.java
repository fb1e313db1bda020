package app.ui.handlers;

import com.wellatro.cms.thinkingmeme.activity.NoteActivity;
import com.wellatro.cms.thinkingmeme.gateway.response.ResponseSubmitComplete;
import com.wellatro.cms.thinkingmeme.model.ItemPageComponent;

import app.sync.Synchronizer;

public final class MathDiarySubmitCoroutine extends ab.h implements eb.p_2 {

    public final NoteActivity activity;
    public final ItemPageComponent component;

    public MathDiarySubmitCoroutine(NoteActivity NoteActivity, ItemPageComponent itemPageComponent, ya.d_2 continuation) {
        super(continuation);
        this.activity = NoteActivity;
        this.component = itemPageComponent;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        ya.d_2 continuation = (ya.d_2) obj2;
        f2.b_2.l(continuation, "completion");
        return new MathDiarySubmitCoroutine(this.activity, this.component, continuation).j(va.f_2.a);
    }

    @Override
    public final Object j(Object obj) {
        b4.f_2.A(obj);
        NoteActivity NoteActivity = this.activity;
        int i = NoteActivity.DEFAULT_PAGE_INDEX;
        boolean isDiaryPage = NoteActivity.isDiaryPage();
        String str = "OK";

        if (isDiaryPage) {
            Synchronizer synchronizer = new Synchronizer(this.activity.getContext());
            ItemPageComponent itemPageComponent = this.component;
            String studyTime = itemPageComponent.getStudyTime();
            f2.b_2.k(studyTime, "page.studyTime");
            oc.o_2 submitComplete = synchronizer.submitComplete(itemPageComponent, studyTime);
            if (submitComplete != null && submitComplete.a()) {
                Object body = submitComplete.b;
                f2.b_2.j(body);
                String result = ((ResponseSubmitComplete) body).getResult();
                f2.b_2.k(result, "apiResponse.body()!!.result");
                String upperCase = result.toUpperCase();
                f2.b_2.k(upperCase, "(this as java.lang.String).toUpperCase()");
                if (f2.b_2.h("OK", upperCase)) {
                    this.component.setSubmitCompleted("Y");
                } else {
                    Object body2 = submitComplete.b;
                    f2.b_2.j(body2);
                    String msg = ((ResponseSubmitComplete) body2).getMsg();
                    f2.b_2.k(msg, "apiResponse.body()!!.msg");
                    str = msg;
                }
            }
        }
        return str;
    }

    @Override
    public final ya.d_2<va.f_2> a(Object obj, ya.d_2<?> continuation) {
        f2.b_2.l(continuation, "completion");
        return (ya.d_2<va.f_2>) (ya.d_2) new MathDiarySubmitCoroutine(this.activity, this.component, continuation);
    }
}
