/*
 * Coroutine body for a NoteActivity job that runs a synchronization through Synchronizer. create
 * builds a fresh instance bound to the same activity with the given continuation, and invoke
 * chains create with invokeSuspend. invokeSuspend rethrows any failure passed in, then calls
 * synchronize(false) and hands back its result.
 */
package app.ui.handlers;

import com.wellatro.cms.thinkingmeme.activity.NoteActivity;

import app.sync.Synchronizer;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.wellatro.cms.thinkingmeme.activity.NoteActivity$doAsynchor$1", f = "NoteActivity.kt", l = {}, m = "invokeSuspend")
public final class AsyncLoadCoroutine extends ContinuationImpl implements Function2 {
    public final NoteActivity this$0;

    public AsyncLoadCoroutine(NoteActivity noteActivity, Continuation continuation) {
        super(continuation);
        this.this$0 = noteActivity;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new AsyncLoadCoroutine(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AsyncLoadCoroutine) (Continuation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // A new Synchronizer is built on the activity's context for each run, and synchronize's
        // return value becomes the coroutine's result.
        return new Synchronizer(this.this$0.getContextOrThrow()).synchronize(false);
    }
}
