package app.ui.handlers;

import com.wellatro.cms.thinkingmeme.activity.ProjectListActivity;
import app.sync.Synchronizer;

@ab.e_2(c = "com.wellatro.cms.thinkingmeme.activity.ProjectListActivity$doAsynchor$1", f = "ProjectListActivity.kt", l = {}, m = "invokeSuspend")
public final class ProjectListLoadTask extends ab.h implements eb.p_2 {
    public final ProjectListActivity activity;

    @Override
    public final Object d(Object obj, Object obj2) {
        ya.d_2 completion = (ya.d_2) obj2;
        f2.b_2.l(completion, "completion");
        ProjectListActivity projectListActivity;
        // create() and invokeSuspend() folded together
        new ProjectListLoadTask(projectListActivity = this.activity, completion);
        b4.f_2.A(va.f_2.a);
        return new Synchronizer(projectListActivity.getActivityContext()).synchronize(false);
    }

    @Override
    public final Object j(Object obj) {
        b4.f_2.A(obj);
        return new Synchronizer(this.activity.getActivityContext()).synchronize(false);
    }

    public ProjectListLoadTask(ProjectListActivity projectListActivity, ya.d_2 continuation) {
        super(continuation);
        this.activity = projectListActivity;
    }

    @Override
    public final ya.d_2<va.f_2> a(Object obj, ya.d_2<?> continuation) {
        f2.b_2.l(continuation, "completion");
        return (ya.d_2<va.f_2>) (ya.d_2) new ProjectListLoadTask(this.activity, continuation);
    }
}
