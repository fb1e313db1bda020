/*
 * Coroutine body that runs data synchronization for the wrong-note list screen. It follows the
 * same create, invoke and invokeSuspend chain as the login sync: create binds a new instance to
 * the activity and completion, and invoke runs its invokeSuspend with Unit.
 */
package app.ui.handlers;

import com.wellatro.cms.thinkingmeme.activity.WrongNoteListActivity;

import app.sync.Synchronizer;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;

/* compiled from: WrongNoteListActivity.kt */
@DebugMetadata(c = "com.wellatro.cms.thinkingmeme.activity.WrongNoteListActivity$doAsynchor$1", f = "WrongNoteListActivity.kt", l = {}, m = "invokeSuspend")
public final class WrongNoteAsyncCoroutine extends ContinuationImpl implements Function2 {
    public final WrongNoteListActivity activity;

    public WrongNoteAsyncCoroutine(WrongNoteListActivity wrongNoteListActivity, Continuation continuation) {
        super(continuation);
        this.activity = wrongNoteListActivity;
    }

    public Continuation create(Object obj, Continuation continuation) {
        Intrinsics.checkParameterIsNotNull(continuation, "completion");
        WrongNoteAsyncCoroutine wrongNoteAsyncCoroutine = new WrongNoteAsyncCoroutine(this.activity, continuation);
        return wrongNoteAsyncCoroutine;
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((WrongNoteAsyncCoroutine) (Continuation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        // A failed incoming result is rethrown before the sync starts.
        ResultKt.throwOnFailure(obj);
        // Passes false to synchronize where the login sync passes true, and returns its result
        // unchanged.
        return new Synchronizer(this.activity.getContextOrThrow()).synchronize(false);
    }
}
