/*
 * Coroutine body that inserts a page through a new Synchronizer, passing the name, code, type and
 * uid strings captured when the task was built. create copies those four strings onto a new
 * instance bound to the given continuation. invoke runs that fresh copy at once, so each launch
 * has its own state. invokeSuspend has no suspension point and returns insertPage's result
 * unchanged.
 */
package app.ui.handlers;

import app.sync.Synchronizer;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.wellatro.cms.thinkingmeme.activity.CommonActivity$doInsertPage$1", f = "CommonActivity.kt", l = {}, m = "invokeSuspend")
public final class InsertPageTask extends ContinuationImpl implements Function2 {
    public final PenActivity commonActivity;
    public final String $name;
    public final String $code;
    public final String $type;
    public final String $uid;

    @Override
    public final Object invokeSuspend(Object obj) {
        // The Synchronizer is built from the PenActivity's context at run time, so the activity
        // must still have a context when the task executes.
        return new Synchronizer(this.commonActivity.getContextOrThrow()).insertPage(this.$name, this.$code, this.$type, this.$uid);
    }

    public InsertPageTask(PenActivity commonActivity, String str, String str2, String str3, String str4, Continuation continuation) {
        super(continuation);
        this.commonActivity = commonActivity;
        this.$name = str;
        this.$code = str2;
        this.$type = str3;
        this.$uid = str4;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new InsertPageTask(this.commonActivity, this.$name, this.$code, this.$type, this.$uid, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((InsertPageTask) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
