/*
 * Saves one page component's lesson page through the synchronizer, as a Kotlin coroutine body for
 * the note activity. invoke builds a fresh instance with the given completion, runs its
 * invokeSuspend directly and returns Unit rather than that call's result. invokeSuspend logs the
 * lesson component's identifiers, then runs SaveLessonPageTask inside runBlocking, so the calling
 * thread waits until the save ends.
 */
package app.ui.handlers;

import app.common.AppLogger;
import app.lesson.LessonPage;
import app.sync.SaveLessonPageTask;
import app.sync.Synchronizer;
import com.wellatro.cms.thinkingmeme.activity.NoteActivity;
import com.wellatro.cms.thinkingmeme.model.ItemPageComponent;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/* compiled from: NoteActivity.kt */
@DebugMetadata(c = "com.wellatro.cms.thinkingmeme.activity.NoteActivity$doUpdateSubmitPage$1", f = "NoteActivity.kt", l = {}, m = "invokeSuspend")
public final class SubmitPageUpdate extends ContinuationImpl implements Function2 {
    public final NoteActivity activity;
    public final ItemPageComponent component;

    public SubmitPageUpdate(NoteActivity noteActivity, ItemPageComponent itemPageComponent, Continuation completion) {
        super(completion);
        this.activity = noteActivity;
        this.component = itemPageComponent;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        // The new instance copies the activity and component and is bound to the new completion;
        // value is ignored.
        return (Continuation) new SubmitPageUpdate(this.activity, this.component, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        Continuation continuation = (Continuation) completion;
        Intrinsics.checkNotNullParameter(continuation, "completion");
        new SubmitPageUpdate(this.activity, this.component, continuation).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // A failed result passed in is rethrown here, before any work starts.
        ResultKt.throwOnFailure($result);
        Synchronizer sync = new Synchronizer(this.activity.getContext());
        AppLogger.logInfo("!!lessonPageDao : " + this.component.getLessonComponent().subComNm + " " + this.component.getLessonComponent().comId + " " + this.component.getLessonComponent().subComId);
        LessonPage lessonPage = this.component.getLessonComponent();
        Intrinsics.checkNotNullExpressionValue(lessonPage, "page.lessonComponent");
        try {
            // runBlocking with EmptyCoroutineContext runs the task on the current thread and
            // blocks it, so a call from the main thread stalls the UI until the save completes. An
            // interruption is rethrown wrapped in RuntimeException.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new SaveLessonPageTask(sync, lessonPage, null));
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        return Unit.INSTANCE;
    }
}
