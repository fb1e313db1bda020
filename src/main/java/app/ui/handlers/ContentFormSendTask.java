package app.ui.handlers;

import app.sync.Synchronizer;

@ab.e_2(c = "com.wellatro.cms.thinkingmeme.activity.CommonActivity$contentFormSend$1", f = "CommonActivity.kt", l = {}, m = "invokeSuspend")
public final class ContentFormSendTask extends ab.h implements eb.p_2 {
    public final PenActivity commonActivity;
    public final String $text;
    public final String $type;
    public final String $extra;

    @Override
    public final Object j(Object obj) {
        return new Synchronizer(this.commonActivity.getContextOrThrow()).sendContentFormSend(this.$text, this.$type, this.$extra);
    }

    public ContentFormSendTask(PenActivity commonActivity, String str, String str2, String str3, ya.d_2 continuation) {
        super(continuation);
        this.commonActivity = commonActivity;
        this.$text = str;
        this.$type = str2;
        this.$extra = str3;
    }

    @Override
    public final ya.d_2<va.f_2> a(Object obj, ya.d_2<?> continuation) {
        return (ya.d_2<va.f_2>) (ya.d_2) new ContentFormSendTask(this.commonActivity, this.$text, this.$type, this.$extra, continuation);
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        return ((ContentFormSendTask) (Object) a(obj, (ya.d_2) obj2)).j(va.f_2.a);
    }
}
