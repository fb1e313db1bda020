/*
 * Coroutine body that sends a content form through a new Synchronizer, passing the text, type and
 * extra strings captured when the task was built. create copies those strings onto a new instance
 * bound to the given continuation. invoke runs that fresh copy at once, so each launch works on
 * its own instance. invokeSuspend has no suspension point and returns whatever sendContentFormSend
 * returns.
 */
package app.ui.handlers;

import app.sync.Synchronizer;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.wellatro.cms.thinkingmeme.activity.CommonActivity$contentFormSend$1", f = "CommonActivity.kt", l = {}, m = "invokeSuspend")
public final class ContentFormSendTask extends ContinuationImpl implements Function2 {
    public final PenActivity commonActivity;
    public final String $text;
    public final String $type;
    public final String $extra;

    @Override
    public final Object invokeSuspend(Object obj) {
        // The Synchronizer is built anew on each run from the PenActivity's context at that
        // moment, so the activity must still have a context when the task executes.
        return new Synchronizer(this.commonActivity.getContextOrThrow()).sendContentFormSend(this.$text, this.$type, this.$extra);
    }

    public ContentFormSendTask(PenActivity commonActivity, String str, String str2, String str3, Continuation continuation) {
        super(continuation);
        this.commonActivity = commonActivity;
        this.$text = str;
        this.$type = str2;
        this.$extra = str3;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ContentFormSendTask(this.commonActivity, this.$text, this.$type, this.$extra, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ContentFormSendTask) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
