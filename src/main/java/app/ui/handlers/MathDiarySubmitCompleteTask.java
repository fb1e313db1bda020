package app.ui.handlers;

import com.wellatro.cms.thinkingmeme.activity.NoteActivitySummer2022;
import com.wellatro.cms.thinkingmeme.gateway.response.ResponseSubmitComplete;
import com.wellatro.cms.thinkingmeme.model.ItemPageComponent;
import app.sync.Synchronizer;

@ab.e_2(c = "com.wellatro.cms.thinkingmeme.activity.NoteActivitySummer2022$doMathDiarySubmitComplete$1", f = "NoteActivitySummer2022.kt", l = {}, m = "invokeSuspend")
public final class MathDiarySubmitCompleteTask extends ab.h implements eb.p_2 {
    public final NoteActivitySummer2022 activity;
    public final ItemPageComponent page;

    @Override
    public final Object d(Object obj, Object obj2) {
        ya.d_2 completion = (ya.d_2) obj2;
        f2.b_2.l(completion, "completion");
        return new MathDiarySubmitCompleteTask(this.activity, this.page, completion).j(va.f_2.a);
    }

    @Override
    public final Object j(Object obj) {
        String string;
        b4.f_2.A(obj);
        NoteActivitySummer2022 noteActivitySummer2022 = this.activity;
        int defaultValue = NoteActivitySummer2022.DEFAULT_VALUE;
        if (noteActivitySummer2022.isMathDiaryPage()) {
            Synchronizer synchronizer = new Synchronizer(this.activity.getActivityContext());
            ItemPageComponent page = this.page;
            String studyTime = page.getStudyTime();
            f2.b_2.k(studyTime, "page.studyTime");
            oc.o_2 submitComplete = synchronizer.submitComplete(page, studyTime);
            if (submitComplete != null && submitComplete.a()) {
                Object body = submitComplete.b;
                f2.b_2.j(body);
                String result = ((ResponseSubmitComplete) body).getResult();
                f2.b_2.k(result, "apiResponse.body()!!.result");
                String upperCase = result.toUpperCase();
                f2.b_2.k(upperCase, "(this as java.lang.String).toUpperCase()");
                if (f2.b_2.h("OK", upperCase)) {
                    this.page.setSubmitCompleted("Y");
                } else {
                    Object body2 = submitComplete.b;
                    f2.b_2.j(body2);
                    string = ((ResponseSubmitComplete) body2).getMsg();
                    f2.b_2.k(string, "apiResponse.body()!!.msg");
                    return string;
                }
            }
        }
        string = "OK";
        return string;
    }

    public MathDiarySubmitCompleteTask(NoteActivitySummer2022 noteActivitySummer2022, ItemPageComponent itemPageComponent, ya.d_2 continuation) {
        super(continuation);
        this.activity = noteActivitySummer2022;
        this.page = itemPageComponent;
    }

    @Override
    public final ya.d_2<va.f_2> a(Object obj, ya.d_2<?> continuation) {
        f2.b_2.l(continuation, "completion");
        return (ya.d_2<va.f_2>) (ya.d_2) new MathDiarySubmitCompleteTask(this.activity, this.page, continuation);
    }
}
