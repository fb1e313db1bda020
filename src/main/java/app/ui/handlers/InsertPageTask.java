package app.ui.handlers;

import app.sync.Synchronizer;

@ab.e_2(c = "com.wellatro.cms.thinkingmeme.activity.CommonActivity$doInsertPage$1", f = "CommonActivity.kt", l = {}, m = "invokeSuspend")
public final class InsertPageTask extends ab.h implements eb.p_2 {
    public final PenActivity commonActivity;
    public final String $name;
    public final String $code;
    public final String $type;
    public final String $uid;

    @Override
    public final Object j(Object obj) {
        return new Synchronizer(this.commonActivity.getContextOrThrow()).insertPage(this.$name, this.$code, this.$type, this.$uid);
    }

    public InsertPageTask(PenActivity commonActivity, String str, String str2, String str3, String str4, ya.d_2 continuation) {
        super(continuation);
        this.commonActivity = commonActivity;
        this.$name = str;
        this.$code = str2;
        this.$type = str3;
        this.$uid = str4;
    }

    @Override
    public final ya.d_2<va.f_2> a(Object obj, ya.d_2<?> continuation) {
        return (ya.d_2<va.f_2>) (ya.d_2) new InsertPageTask(this.commonActivity, this.$name, this.$code, this.$type, this.$uid, continuation);
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        return ((InsertPageTask) (Object) a(obj, (ya.d_2) obj2)).j(va.f_2.a);
    }
}
